package com.braredor.kmm.feature.channel.details

import app.fetch.DataResource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] operator which filters given [Flow].
 *
 * Returns a flow containing only the elements whose requested channels include the current channel.
 *
 * @see [Flow.filter]
 */
class FilterByPredicateFlow(
    private val flow: Flow<DataResource2>,
    private val viewModel: ChannelDetailsViewModel,
) : Flow<DataResource2> {
    /**
     * Each collect call wraps a new collector, so the channel check runs per element.
     */
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        flow.collect(FilterByPredicateCollector(collector, viewModel))
    }
}
