/*
 * Turns a flow of nullable SMS results into a non-null one by collecting the upstream through an
 * SmsSuccessCollector, so collectors see only LaunchSMSSuccess results.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.sms.SMSClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsSuccessFlow(
    private val upstream: Flow<SMSClient.SmsResult?>
): Flow<SMSClient.SmsResult> {
    override suspend fun collect(collector: FlowCollector<SMSClient.SmsResult>) {
        return upstream.collect(
            SmsSuccessCollector(
                collector = collector
            )
        )
    }
}
