/*
 * Unwraps each incoming GateKeeper and emits just its value to the wrapped collector, one output
 * per input.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.FlowCollector

class ValueCollector(private val collector: FlowCollector<Any?>) : FlowCollector<GateKeeper> {
    override suspend fun emit(value: GateKeeper) {
        collector.emit(value.value)
    }
}
