package com.braredor.kmm.feature.applicationintent.list.content

import app.fetch.DataResource2
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the resources whose request index matches the view model's current page number.
class CurrentIndexFilteredFlow(
    private val flow: Flow<DataResource2>,
    private val viewModel: ApplicationIntentListViewModel,
): Flow<DataResource2> {
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        flow.collect(CurrentIndexFilteredCollector(collector, viewModel))
    }
    private class CurrentIndexFilteredCollector(
        private val collector: FlowCollector<DataResource2>,
        private val viewModel: ApplicationIntentListViewModel,
    ): FlowCollector<DataResource2> {
        override suspend fun emit(value: DataResource2) {
            // The cast throws for a request that is not GetParams, ending the collection rather
            // than skipping the value.
            val index = (value.request as ApplicationIntentRepositoryConfig.GetParams).index
            // Looked up per emission, so a later page change filters later values; a null page
            // lets nothing through.
            val pageNumber = viewModel.getPageNumber()
            if(pageNumber != null && index == pageNumber) {
                collector.emit(value)
            }
        }

    }
}
