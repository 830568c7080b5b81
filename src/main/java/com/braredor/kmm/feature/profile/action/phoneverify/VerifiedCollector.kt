/*
 * A collector that answers every SMS client result, whatever its kind, with SmsOutcome.Completed
 * to the downstream collector, so one Completed is sent per result.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.sms.SMSClient
import kotlinx.coroutines.flow.FlowCollector

class VerifiedCollector(
    private val collector: FlowCollector<@ParameterName(name = "value") PhoneVerifyAction.SmsOutcome>
) : FlowCollector<@ParameterName(name = "value") SMSClient.SmsResult> {
    override suspend fun emit(value: SMSClient.SmsResult) {
            collector.emit(PhoneVerifyAction.SmsOutcome.Completed)
    }

}
