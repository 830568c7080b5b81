/*
 * Unwraps each incoming GateKeeper and emits just its value downstream, keeping the count and
 * order of the inputs.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.FlowCollector

class ValueCollectorAlt(private val collector: FlowCollector<Any?>) : FlowCollector<GateKeeper> {
    override suspend fun emit(value: GateKeeper) {
        collector.emit(value.value)
    }
}
