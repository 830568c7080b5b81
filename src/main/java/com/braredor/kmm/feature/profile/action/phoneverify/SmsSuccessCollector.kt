/*
 * Narrows a stream of nullable SMS results: only LaunchSMSSuccess values are emitted downstream,
 * and null and every other result subtype are dropped.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.sms.SMSClient
import kotlinx.coroutines.flow.FlowCollector

class SmsSuccessCollector(
    private val collector: FlowCollector<SMSClient.SmsResult>
): FlowCollector<SMSClient.SmsResult?> {
    override suspend fun emit(value: SMSClient.SmsResult?) {
        if(value is SMSClient.SmsResult.LaunchSMSSuccess){
            collector.emit(value)
        }
    }
}
