package com.braredor.kmm.feature.home.flows

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit only active states from a flow sequence
 */
class ActiveFilterCollector(private val collector: FlowCollector<ActiveState>) : FlowCollector<ActiveState> {

    override suspend fun emit(value: ActiveState) {
        // States for which isActive() is false are silently discarded, not replaced.
        if (value.isActive()) {
            collector.emit(value)
        }
    }
}
