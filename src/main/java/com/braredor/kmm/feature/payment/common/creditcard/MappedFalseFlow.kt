/*
 * Turns a UIStatus flow into a Boolean flow by wrapping each downstream collector in a new
 * MappedFalseCollector on every collect call.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFalseFlow(private val flow: Flow<UIStatus>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(MappedFalseCollector(collector))
    }
}
