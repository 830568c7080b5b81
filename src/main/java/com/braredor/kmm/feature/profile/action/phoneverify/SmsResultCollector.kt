/*
 * Maps each SMS client result to an optional SmsOutcome and passes it on, so downstream receives
 * exactly one value per result. LaunchSMSSuccess yields SmsOutcomeError, and LaunchSMS,
 * VerificationFailed and VerificationCompleted yield null.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.sms.SMSClient
import kotlinx.coroutines.flow.FlowCollector

class SmsResultCollector(
    private val collector: FlowCollector<@ParameterName(name = "value") PhoneVerifyAction.SmsOutcome?>
) : FlowCollector<@ParameterName(name = "value") SMSClient.SmsResult> {
    override suspend fun emit(value: SMSClient.SmsResult) {
        val smsResult = value
        // Every result is forwarded; only a successful SMS launch carries an outcome
        val outcome = when(smsResult) {
            is SMSClient.SmsResult.LaunchSMS -> null
            is SMSClient.SmsResult.LaunchSMSSuccess -> PhoneVerifyAction.SmsOutcome.SmsOutcomeError

            is SMSClient.SmsResult.VerificationFailed,
            is SMSClient.SmsResult.VerificationCompleted -> null
        }
        // Emitting once after the when, rather than inside each branch, keeps the count at one
        // value per result even when the outcome is null.
        collector.emit(outcome)
    }

}
