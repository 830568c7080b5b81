/*
 * Wraps an upstream flow of resources so that each collection sends every value through a
 * FilteredFlowCollector bound to the given view model.
 */
package com.braredor.kmm.feature.channel.details

import app.fetch.DataResource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(
    private val upstream: Flow<DataResource2>,
    private val viewModel: ChannelDetailsViewModel
) : Flow<DataResource2> {
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        upstream.collect(FilteredFlowCollector(collector, viewModel))
    }
}
