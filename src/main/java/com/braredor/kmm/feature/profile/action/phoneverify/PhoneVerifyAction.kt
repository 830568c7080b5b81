package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.phone.PhoneClient
import com.braredor.kmm.client.sms.SMSClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class PhoneVerifyAction {
    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the value, and
     * a value emitted with no subscriber is dropped.
     */
    private val phoneActionFlow: MutableSharedFlow<String> = MutableSharedFlow()

    /** Step of the code entry: code sent and awaited, asked again, or the screen dismissed. */
    enum class VerifyEvent { Started, ResendEvent, DismissEvent }

    /** What the SMS launch gave: the number verified at once, or a code to type. */
    enum class SmsOutcome { Completed, SmsOutcomeError }

    class ErrorMappingFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

        private class UiActionCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

            override suspend fun emit(error: Any?) {
                // Forwards every value unchanged, null included, so this flow mirrors upstream.
                collector.emit(error)
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(UiActionCollector(collector))
        }
    }

    class InvalidCodeFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

        private class InvalidCodeFilter(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

            // Passes on invalid-code failures and successful SMS launches only
            override suspend fun emit(event: Any?) {
                // Upstream must emit only SMSClient.SmsResult values; anything else, including
                // null, fails this cast with a ClassCastException that ends collection.
                when (val result = event as SMSClient.SmsResult) {
                    is SMSClient.SmsResult.VerificationFailed -> when (result.exception) {
                        is SMSClient.SMSClientException.InvalidCodeException -> collector.emit(event)
                        else -> {
                            /* NO-OP */
                        }
                    }

                    is SMSClient.SmsResult.LaunchSMSSuccess -> collector.emit(event)

                    else -> {
                        /* NO-OP */
                    }
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(InvalidCodeFilter(collector))
        }
    }

    class ExceptionFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

        private class ExceptionCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

            override suspend fun emit(event: Any?) {
                // Same precondition as the invalid-code filter: only SMSClient.SmsResult values
                // may arrive, or the cast throws.
                val result = event as SMSClient.SmsResult
                if (result is SMSClient.SmsResult.VerificationFailed) {
                    // A VerificationFailed carrying a null exception emits nothing, so collectors
                    // only ever see non-null exceptions.
                    result.exception?.let { collector.emit(it) }
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ExceptionCollector(collector))
        }
    }

    class VerifiedStateFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

        private class VerifiedStateFilter(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
            override suspend fun emit(event: Any?) {
                when (event) {
                    // Only DismissEvent passes; every other event is dropped.
                    VerifyEvent.DismissEvent -> collector.emit(event)
                    else -> { /* NO-OP */ }
                }
            }

        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(VerifiedStateFilter(collector))
        }
    }

    /**
     * Inner so it can reach the enclosing instance's phoneActionFlow.
     */
    inner class PhoneSendLambda(
        private val phone: String
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Suspends until the subscribers of phoneActionFlow receive the phone; the scope
            // argument is unused.
            phoneActionFlow.emit(phone)
        }
    }

    class EmitNullLambda : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            collector.emit(null)
        }
    }

    class EmitStartedLambda : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            collector.emit(VerifyEvent.Started)
        }
    }

    class EmitCompletedLambda : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            collector.emit(SmsOutcome.Completed)
        }
    }

    class DelayLambda : suspend (VerifyEvent) -> Unit {
        override suspend fun invoke(event: VerifyEvent) {
            // Waits 2000 ms whatever the event is.
            delay(2000)
        }
    }

    class EmitEmptyStringLambda2 : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            collector.emit("")
        }
    }

    class CombineResultLambda : suspend (VerifyEvent, PhoneClient.PhoneClientException?, SMSClient.SMSClientException?) -> Triple<VerifyEvent, PhoneClient.PhoneClientException?, SMSClient.SMSClientException?> {
        override suspend fun invoke(
            event: VerifyEvent,
            phoneEx: PhoneClient.PhoneClientException?,
            smsEx: SMSClient.SMSClientException?
        ): Triple<VerifyEvent, PhoneClient.PhoneClientException?, SMSClient.SMSClientException?> {
            // Order is kept: event first, then the phone exception, then the SMS exception, each
            // possibly null.
            return Triple(event, phoneEx, smsEx)
        }
    }

    class EmitNullLambda2 : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            collector.emit(null)
        }
    }
}
