package com.braredor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper block for emitting null
 */
private class EmitNullBlock {
    /**
     * Emits exactly one null value, then returns without emitting anything more.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(null)
    }
}
