/*
 * Adapts a downstream event collector so that each upstream VerifyEvent, whatever its value, is
 * replaced by Started. The incoming value itself is never read.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import kotlinx.coroutines.flow.FlowCollector

class FirstStepCollector(
    private val collector: FlowCollector<@ParameterName(name = "value") PhoneVerifyAction.VerifyEvent>
) : FlowCollector<@ParameterName(name = "value") PhoneVerifyAction.VerifyEvent> {
    override suspend fun emit(value: PhoneVerifyAction.VerifyEvent) {
        collector.emit(PhoneVerifyAction.VerifyEvent.Started)
    }

}
