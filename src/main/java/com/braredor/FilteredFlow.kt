/*
 * Wraps an upstream flow so that each collection passes its values through FilteredFlowCollector,
 * which forwards only matching resources.
 */
package com.braredor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.fetch.DataResource2

class FilteredFlow(
    private val upstream: Flow<DataResource2>,
    private val viewModel: ChannelDetailsViewModel
) : Flow<DataResource2> {
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        upstream.collect(FilteredFlowCollector(collector,viewModel))
    }
}
