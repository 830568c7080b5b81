/*
 * Translates SMS client results into verification events for a downstream collector. LaunchSMS
 * becomes ResendEvent, while LaunchSMSSuccess and VerificationFailed both become Started. A
 * VerificationCompleted result emits nothing, so downstream can receive fewer events than there
 * were results.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.sms.SMSClient
import kotlinx.coroutines.flow.FlowCollector

class SmsActionCollector(
    private val collector: FlowCollector<@ParameterName(name = "value") PhoneVerifyAction.VerifyEvent>
) : FlowCollector<@ParameterName(name = "value") SMSClient.SmsResult> {
    override suspend fun emit(value: SMSClient.SmsResult) {
        when(value) {
            is SMSClient.SmsResult.LaunchSMS -> {
                collector.emit(PhoneVerifyAction.VerifyEvent.ResendEvent)
            }

            is SMSClient.SmsResult.LaunchSMSSuccess -> {
                collector.emit(PhoneVerifyAction.VerifyEvent.Started)
            }

            is SMSClient.SmsResult.VerificationFailed -> {
                collector.emit(PhoneVerifyAction.VerifyEvent.Started)
            }

            is SMSClient.SmsResult.VerificationCompleted -> {
            }
        }
    }

}
