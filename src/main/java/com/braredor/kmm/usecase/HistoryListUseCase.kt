/*
 * Publishes history records from the repository as one shared list state. Each value from observe
 * passes matchesFilter and is then given to the inherited handle. It is deduplicated by sybebexId
 * and preceded by an initial DataStore2. flowOn moves all of these upstream steps onto the
 * dispatcher from asDispatcher. The result is shared eagerly in the inherited scope, replaying the
 * latest value.
 */
package com.braredor.kmm.usecase

import app.history.HistoryRepository2
import app.model.Sybebex
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.distinctByKeySelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class HistoryListUseCase(
    historyRepository: HistoryRepository2,
) : ListRequestUseCase() {

    /**
     * History resources matching the current filter, de-duplicated by sybebex id,
     * starting from an initial state.
     */
    private val visibleHistory = historyRepository
        .observe()
        .filter(::matchesFilter)
        .onEach(::handle)
        .distinctByKeySelector(extractKey = { entity: Sybebex -> entity.sybebexId })
        .distinctUntilChanged()
        .onStart {
            // This value is emitted first. The distinctUntilChanged after onStart drops a first
            // upstream value that equals it.
            emit(
                DataStore2.create(
                    null,
                    InitRequest
                )
            )
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 1)

}
