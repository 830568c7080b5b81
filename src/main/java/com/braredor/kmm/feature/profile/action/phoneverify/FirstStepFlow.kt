/*
 * A flow that maps every VerifyEvent from its upstream to Started. Each call to collect collects
 * the upstream once and routes every item through FirstStepCollector, which forwards Started to
 * the caller's collector.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstStepFlow(
    private val upstream: Flow<@ParameterName(name = "value") PhoneVerifyAction.VerifyEvent>
) : Flow<PhoneVerifyAction.VerifyEvent> {
    override suspend fun collect(
        collector: FlowCollector<@ParameterName(name = "value") PhoneVerifyAction.VerifyEvent>
    ) = upstream.collect(FirstStepCollector(collector))

}
