/*
 * Turns each upstream Number into a Unit signal and discards the result of the Int conversion.
 */
package com.braredor.ui.details

import kotlinx.coroutines.flow.FlowCollector

class IntFlowCollector(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as Number).toInt()
        collector.emit(Unit)
    }
}
