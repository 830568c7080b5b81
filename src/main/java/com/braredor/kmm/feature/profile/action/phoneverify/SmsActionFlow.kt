/*
 * A flow adapter over an SMS result stream. Each collection subscribes to the upstream and passes
 * the results through SmsActionCollector, which emits the mapped VerifyEvent for every result
 * except VerificationCompleted.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.sms.SMSClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsActionFlow(
    private val upstream: Flow<@ParameterName(name = "value") SMSClient.SmsResult>
) : Flow<PhoneVerifyAction.VerifyEvent> {
    override suspend fun collect(
        collector: FlowCollector<@ParameterName(name = "value") PhoneVerifyAction.VerifyEvent>
    ) = upstream.collect(SmsActionCollector(collector))

}
