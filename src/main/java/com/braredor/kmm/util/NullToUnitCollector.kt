/*
 * Emits Unit downstream for each null received; other values are dropped.
 */
package com.braredor.kmm.util

import kotlinx.coroutines.flow.FlowCollector

class NullToUnitCollector(private val collector: FlowCollector<Unit>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value == null) {
            collector.emit(Unit)
        }
    }
}
