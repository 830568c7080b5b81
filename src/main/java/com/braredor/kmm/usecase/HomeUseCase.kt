package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.config.ConfigRepository
import app.fetch.DataResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class HomeUseCase(
    homeRepository: ConfigRepository,
) : ListRequestUseCase() {

    // Passes on only the resources accepted by isUpToDate.
    private class FilteredCollector(
        private val collector: FlowCollector<DataResource>,
        private val owner: HomeUseCase
    ) : FlowCollector<DataResource> {
        override suspend fun emit(value: DataResource) {
            if (owner.isUpToDate(value)) {
                collector.emit(value)
            }
        }
    }

    private class FilteredFlow(
        private val upstream: Flow<DataResource>,
        private val owner: HomeUseCase
    ) : Flow<DataResource> {
        /**
         * Each collect opens a fresh upstream collection; sharing happens only at shareIn.
         */
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            upstream.collect(FilteredCollector(collector, owner))
        }
    }

    /**
     * trackResource sees every resource passing isUpToDate, including repeats that
     * distinctUntilChangedBy then drops by parameter. The loading value comes after both
     * steps, so it is never checked by isUpToDate or deduplicated. Replay 1 hands late subscribers
     * the latest value.
     */
    private val items = FilteredFlow(homeRepository.configFlow as Flow<DataResource>, this)
        .onEach { trackResource(it) }
        .distinctUntilChangedBy { entity -> entity.parameter }
        .conflate()
        .onStart { emit(DataResource(DataResource.Status.LOADING, request = InitRequest)) }
        .conflate()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 1)

}
