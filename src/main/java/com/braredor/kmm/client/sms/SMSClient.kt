package com.braredor.kmm.client.sms

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * To send SMS verification codes from application
 */
abstract class SMSClient {

    /**
     * SupervisorJob keeps one failed emit from cancelling the scope and the emits after it.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * With no replay and no buffer, a result emitted while nothing collects is lost, and emit
     * waits for every current collector.
     */
    private val events = MutableSharedFlow<SmsResult>()
    val flow: Flow<SmsResult> = events.asSharedFlow()

    /** The results, in the call form of the onboarding phone step. */
    @JvmName("resultFlow")
    fun getFlow(): Flow<SmsResult> = flow

    /**
     * Launch an SMS to End User
     * @param phoneNumber - Phone number of End User
     */
    abstract fun requestCode(phoneNumber: String)

    /**
     * Validate codes
     * @param code: code to authenticate phone number
     */
    abstract fun verifyCode(code: String)

    /**
     * Dispose SMS Client
     */
    abstract fun dispose()

    /**
     * Emit [SmsResult]
     * @param result: An SMS Result
     */
    fun emitResult(result: SmsResult) {
        // Each result gets its own coroutine, so the caller never suspends; it starts in the caller's
        // thread, so results sent close together reach collectors in the order sent.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            events.emit(result)
        }
    }

    sealed class SmsResult {

        /**
         * Trigger an SMS to given user
         */
        data class LaunchSMS(private val phoneNumber: String) : SmsResult()

        /**
         * SMS has been sent, client can wait for code
         */
        data class LaunchSMSSuccess(private val verificationId: String) : SmsResult()

        /**
         * Code verification succeeded, provides the token
         */
        data class VerificationCompleted(val token: String) : SmsResult()

        /**
         * Code verification failed
         */
        data class VerificationFailed(val exception: SMSClientException) : SmsResult()
    }

    sealed class SMSClientException(message: String) : Exception(message) {

        data object TooManyRequestsException : SMSClientException("Too many requests from this device")

        data object InvalidPhoneException : SMSClientException("Phone number is not valid")

        data object InvalidCodeException : SMSClientException("OPT is not valid")

        data object EmptyTokenException : SMSClientException("Error while retrieving user token")

        /**
         * All unknown causes share one message, and the wrapped exception stays private.
         */
        data class Unknown(private val e: Exception?) : SMSClientException("This error is not casted")
    }
}
