package com.braredor.ui.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream Bundle becomes a sybebex id through SavedStateIntFlowCollector.
 */
class SavedStateIntFlow(val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(SavedStateIntFlowCollector(collector))
    }
}
