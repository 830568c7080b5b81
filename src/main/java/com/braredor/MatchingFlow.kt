/*
 * Wraps a DataResource flow so that collecting it routes values through MatchingCollector, keeping
 * only results for the view model's current channel and user.
 */
package com.braredor

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow filter for data matching
 */
class MatchingFlow(
    private val flow: Flow<DataResource>,
    private val viewModel: ChannelDetailsViewModel
) : Flow<DataResource> {
    override suspend fun collect(collector: FlowCollector<DataResource>) {
        flow.collect(MatchingCollector(collector, viewModel))
    }
}
