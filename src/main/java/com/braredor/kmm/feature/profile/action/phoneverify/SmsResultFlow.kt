/*
 * A flow that collects SMS results from its upstream through SmsResultCollector. The caller gets
 * one nullable SmsOutcome per result, and it is non-null only for LaunchSMSSuccess.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.sms.SMSClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsResultFlow(
    private val upstream: Flow<@ParameterName(name = "value") SMSClient.SmsResult>
) : Flow<PhoneVerifyAction.SmsOutcome?> {
    override suspend fun collect(
        collector: FlowCollector<@ParameterName(name = "value") PhoneVerifyAction.SmsOutcome?>
    ) = upstream.collect(SmsResultCollector(collector))

}
