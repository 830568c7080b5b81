package com.braredor

import kotlinx.coroutines.flow.FlowCollector
import app.model.MessagePending

/**
 * Helper block for emitting empty list
 */
private class EmptyListEmitBlock {
    suspend operator fun invoke(collector: FlowCollector<List<MessagePending>>) {
        // Emits a single empty list rather than completing without a value.
        collector.emit(emptyList<MessagePending>())
    }
}
