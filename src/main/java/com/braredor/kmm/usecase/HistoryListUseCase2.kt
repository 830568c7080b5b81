/*
 * Filters the history repository's stream to accepted responses and passes each one to
 * handleResponse. It then converts them to DataStore2, keyed by each entity's sybebexId. An
 * initial value is emitted first, and the result is shared eagerly on the inherited scope.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.toDataStore
import app.history.HistoryRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import app.model.Sybebex

class HistoryListUseCase2(
    historyRepository: HistoryRepository2
) : ListRequestUseCase() {

    private val historyState: Flow<DataStore2<*>> =
        historyRepository.observeHistory().filter {
            // Responses rejected by acceptsResponse never reach handleResponse or the shared
            // state.
            return@filter acceptsResponse(it)
        }.onEach { response ->
            handleResponse(response)
        }.toDataStore { entity: Sybebex ->
            entity.sybebexId
        }.distinctUntilChanged().onStart {
            // This initial value is emitted before the upstream starts, so subscribers always
            // receive a value first.
            emit(DataStore2.initial(null, InitRequest))
        }.distinctUntilChanged().flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 1)
}
