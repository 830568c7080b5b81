package com.braredor.kmm.feature.applicationintent.list.content

import app.fetch.DataResource2
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the resources whose request index matches the view model's current page number.
class LastIndexFilteredFlow(
    private val flow: Flow<DataResource2>,
    private val viewModel: ApplicationIntentListViewModel,
): Flow<DataResource2> {
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        flow.collect(LastIndexFilteredCollector(collector, viewModel))
    }
    private class LastIndexFilteredCollector(
        private val collector: FlowCollector<DataResource2>,
        private val viewModel: ApplicationIntentListViewModel,
    ): FlowCollector<DataResource2> {
        override suspend fun emit(value: DataResource2) {
            // A request of any type other than GetParams makes this cast throw, ending the
            // collection instead of skipping.
            val index = (value.request as ApplicationIntentRepositoryConfig.GetParams).index
            // Fetched for each value, so the current page decides; when it is null every value is
            // dropped.
            val pageNumber = viewModel.getPageNumber()
            if(pageNumber != null && index == pageNumber) {
                collector.emit(value)
            }
        }

    }
}
