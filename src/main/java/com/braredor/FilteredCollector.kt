package com.braredor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for loading state filter: passes values on only while not loading
 */
class FilteredCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: ChannelDetailsViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The state is read for each value, so values arriving while loading are dropped, not
        // deferred.
        if (!viewModel.loadingState.value) {
            collector.emit(value)
        }
    }
}
