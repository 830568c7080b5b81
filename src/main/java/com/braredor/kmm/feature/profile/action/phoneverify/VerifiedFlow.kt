/*
 * A flow that subscribes to its SMS result upstream through VerifiedCollector on each collection.
 * The caller receives Completed once for every upstream result, in order.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.sms.SMSClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VerifiedFlow(
    private val upstream: Flow<@ParameterName(name = "value") SMSClient.SmsResult>
) : Flow<PhoneVerifyAction.SmsOutcome> {
    override suspend fun collect(
        collector: FlowCollector<@ParameterName(name = "value") PhoneVerifyAction.SmsOutcome>
    ) = upstream.collect(VerifiedCollector(collector))

}
