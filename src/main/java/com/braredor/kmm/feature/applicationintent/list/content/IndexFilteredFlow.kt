package com.braredor.kmm.feature.applicationintent.list.content

import app.fetch.DataResource2
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the resources whose request index matches the view model's current page number.
class IndexFilteredFlow(
    private val flow: Flow<DataResource2>,
    private val viewModel: ApplicationIntentListViewModel,
): Flow<DataResource2> {
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        flow.collect(IndexFilteredCollector(collector, viewModel))
    }
    private class IndexFilteredCollector(
        private val collector: FlowCollector<DataResource2>,
        private val viewModel: ApplicationIntentListViewModel,
    ): FlowCollector<DataResource2> {
        override suspend fun emit(value: DataResource2) {
            // A request that is not GetParams makes this cast throw and ends the collection
            // instead of skipping the value.
            val index = (value.request as ApplicationIntentRepositoryConfig.GetParams).index
            // Read per value, so page changes apply to the next emission; a null page drops
            // everything.
            val pageNumber = viewModel.getPageNumber()
            if(pageNumber != null && index == pageNumber) {
                collector.emit(value)
            }
        }

    }
}
