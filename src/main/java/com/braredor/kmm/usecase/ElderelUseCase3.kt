/*
 * Exposes the pending list as a shared state flow and starts fetches into it. saveParams launches
 * a repository load whose results come back through the repository's pendingFlow, not as a return
 * value. stateFlow filters those results, tracks them and merges them by user id before sharing
 * them. Both rely on scope and the request helpers inherited from ListRequestUseCase.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.ElderelRepositoryConfig.GetPendingElderelParams
import com.braredor.kmm.data.config.ElderelRepositoryConfig.PendingElderelListParams
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import app.model.User
import com.braredor.kmm.util.mergeDistinctIds
import elderel.repository.ElderelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class ElderelUseCase3(
    private val elderelRepository: ElderelRepository,
) : ListRequestUseCase() {
    /**
     * Eager sharing with replay 1 hands each new collector the latest merged state at once.
     */
    val stateFlow =
        flow {
            elderelRepository.pendingFlow.collect {
                // Items that fail isUpToDate are dropped here, so they never reach trackResource
                // or the merged list.
                if (isUpToDate(it)) {
                    emit(it)
                }
            }
        }.onEach {
            trackResource(it)
        }.mergeDistinctIds { entity: User ->
            entity.id
        }.distinctUntilChanged()
            .onStart { emit(DataStore2.create(request = InitRequest)) }
            .distinctUntilChanged().flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    fun saveParams(params: PendingElderelListParams) {
        if (params is GetPendingElderelParams) {
            // A null timestamp ends the call with no fetch; otherwise the timestamp goes with the
            // params to the repository.
            val timestamp = requestTimestamp(params, params.startingAfter) ?: return
            scope.launch {
                elderelRepository.getPendingElderel(params, timestamp)
            }
        }
    }
}
