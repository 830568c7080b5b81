/*
 * Filters a source flow through StatusFilterCollector on each collection, so only successful
 * payment intents reach the collector.
 */
package com.braredor.kmm.feature.home.flows

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit only succeed payment intents.
 */
class StatusFilterFlow(private val flow: Flow<DataStore2<*>>) : Flow<DataStore2<*>> {

    override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
        // Each call re-collects the source.
        flow.collect(StatusFilterCollector(collector))
    }
}
