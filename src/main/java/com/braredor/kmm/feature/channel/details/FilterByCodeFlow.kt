package com.braredor.kmm.feature.channel.details

import app.fetch.DataResource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] operator which filters given [Flow].
 *
 * Returns a flow containing only the elements whose request matches the current channel and user.
 *
 * @see [Flow.filter]
 */
class FilterByCodeFlow(
    private val flow: Flow<DataResource2>,
    private val viewModel: ChannelDetailsViewModel,
) : Flow<DataResource2> {
    /**
     * Each collect call wraps a new collector, so the checks run per element against the view
     * model's values at that moment.
     */
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        flow.collect(FilterByCodeCollector(collector, viewModel))
    }
}
