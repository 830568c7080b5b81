package com.braredor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper block for emitting zero
 */
private class ZeroEmitBlock {
    suspend operator fun invoke(collector: FlowCollector<Int>) {
        // Emits a single zero into the Int flow, then returns.
        collector.emit(0)
    }
}
