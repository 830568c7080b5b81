/*
 * Wraps a Unit flow so that, during collection, each value reaches the collector only while the
 * view model's loadingState is false.
 */
package com.braredor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow filter for loading state
 */
class FilteredFlow2(
    private val flow: Flow<Unit>,
    private val viewModel: ChannelDetailsViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(FilteredCollector(collector, viewModel))
    }
}
