package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.phone.PhoneClient
import com.braredor.kmm.client.sms.SMSClient
import app.errors.ApiErrorMessages
import errors.InvalidArgumentError
import fetch.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class PhoneVerifyViewModel(
    phoneClient: PhoneClient,
    errorMessages: ApiErrorMessages,
    requestStateFlow: Flow<DataState>,
    smsFlow: Flow<SMSClient.SmsResult?>,
    resendFlow: Flow<Unit>,
) {
    private val _phoneFlow = MutableStateFlow<PhoneNumber?>(null)
    private val _phoneActionFlow = MutableStateFlow(PhoneNumberAdapter.Action.Input)
    /**
     * Starts at null, so errorFlow begins with null and stateFlow with Idle. Being a StateFlow,
     * repeating the same input emits nothing new.
     */
    private val _smsResultFlow = MutableStateFlow<String?>(null)

    // Invalid-argument error carried by the request state, if any
    private val invalidArgumentFlow = requestStateFlow
        .map { it.err?.type as? InvalidArgumentError }

    // Error text for an invalid argument, cleared whenever a new code is entered
    val errorFlow: Flow<PhoneVerifyError?> = merge(
        invalidArgumentFlow.map { error -> error?.let { PhoneVerifyError(errorMessages.messageFor(it)) } },
        _smsResultFlow.map { null },
    )

    /**
     * Null SMS results and all other result types are dropped.
     */
    val smsCompletedFlow = smsFlow
        .filterIsInstance<SMSClient.SmsResult.VerificationCompleted>()

    // Clears the code input on every SMS event
    val codeResetFlow = smsFlow
        .map { "" }

    val stateFlow = _smsResultFlow
        .map { State.Idle }

    // Unit while a resend is possible, null while the SMS is being launched
    val resendEnabledFlow = combine(resendFlow, smsFlow) { _, sms ->
        when (sms) {
            is SMSClient.SmsResult.LaunchSms -> null
            else -> Unit
        }
    }

    /**
     * A failed parse (null) keeps the previous phone and action values. The raw input is still
     * always emitted, which clears errorFlow and re-emits Idle.
     */
    val onCodeInput: suspend (String) -> Unit = { input ->
        phoneClient.parsePhone(input)?.let {
            // The phone is set before the action, so a reader combining both may briefly see the
            // new phone with the old action.
            _phoneFlow.emit(it.first)
            _phoneActionFlow.emit(it.second)
        }
        _smsResultFlow.emit(input)
    }

    sealed class State {
        object Idle : State()
    }
}
