package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.fetch.DataResource
import app.history.HistoryRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class HistoryUseCase(historyRepository: HistoryRepository2) : ListRequestUseCase() {

    // Passes on only the resources accepted by isUpToDate.
    private class FilteredCollector(
        private val collector: FlowCollector<DataResource>,
        private val owner: HistoryUseCase
    ) : FlowCollector<DataResource> {
        override suspend fun emit(value: DataResource) {
            if (owner.isUpToDate(value)) {
                collector.emit(value)
            }
        }
    }

    private class FilteredFlow(
        private val upstream: Flow<DataResource>,
        private val owner: HistoryUseCase
    ) : Flow<DataResource> {
        /**
         * Wraps the collector per collect call, so every subscriber runs its own upstream
         * collection and isUpToDate check.
         */
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            upstream.collect(FilteredCollector(collector, owner))
        }
    }

    /**
     * Eager sharing starts collecting on construction. Filtering precedes trackResource;
     * consecutive resources for the same parameter collapse after tracking. The loading value is
     * added below those steps, so it is emitted before any upstream value without passing
     * isUpToDate.
     */
    private val items = FilteredFlow(historyRepository.bsFlow, this)
        .onEach { trackResource(it) }
        .distinctUntilChangedBy { entity -> entity.parameter }
        .conflate()
        .onStart { emit(DataResource(DataResource.Status.LOADING, request = InitRequest)) }
        .conflate()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 1)
}
