package com.braredor.kmm.feature.channel.details

import app.fetch.DataResource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] operator which filters given [Flow].
 *
 * Returns a flow containing only the elements whose status is not loading.
 *
 * @see [Flow.filter]
 */
class FilterNotLoadingFlow(
    private val flow: Flow<DataResource2>,
) : Flow<DataResource2> {
    /**
     * A new collector is made per collect call, so no state carries over between collections.
     */
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        flow.collect(FilterNotLoadingCollector(collector))
    }
}
