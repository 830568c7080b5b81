package com.braredor.kmm.feature.home.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit only active states from a flow sequence
 */
class ActiveFilterFlow(private val flow: Flow<ActiveState>) : Flow<ActiveState> {

    /**
     * Upstream items are passed to the wrapped collector; nothing is buffered or reordered.
     */
    override suspend fun collect(collector: FlowCollector<ActiveState>) {
        flow.collect(ActiveFilterCollector(collector))
    }
}
