/*
 * Runs deletions of pending elderel entries and publishes their progress as UI state.
 * onParamsChanged starts a delete in a background scope. The repository's delete results come back
 * through state, which passes each one to the tracker by id before mapping it to a DataStore2.
 * Starting a delete and seeing its result therefore share one tracker.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.ElderelRepositoryConfig.DeletePendingElderelParams
import com.braredor.kmm.data.config.ElderelRepositoryConfig.PendingElderelRequestParams
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import app.fetch.DataResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import elderel.repository.ElderelRepository
import app.fetch.DataResource.Companion.toUiStatus

class ElderelSyncUseCase(private val elderelRepository: ElderelRepository) {
    /**
     * The SupervisorJob keeps one failed delete coroutine from cancelling the scope, so later
     * deletes and the shared state keep running.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    private val limiter = ResourceStateTracker()

    /**
     * Shared eagerly with no replay. Collection starts at construction, so the tracker is updated
     * even with no subscriber, and a late subscriber gets only items emitted after it subscribes.
     */
    val state = elderelRepository
        .deletePendingFlow
        .onEach { it.handleItem() }
        .map {
            DataStore2(
                data = it.data,
                status = it.status.toUiStatus(),
                error = it.error?.type,
                request = it.request
            )
        }
        .distinctUntilChanged()
        .onStart {
            emit(
                DataStore2.create(
                    data = null,
                    request = InitRequest
                )
            )
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(
            scope, SharingStarted.Eagerly, 0
        )

    private fun DataResource.handleItem() {
        // Requests that are not pending-elderel requests leave the tracker untouched.
        val request = request as? PendingElderelRequestParams ?: return
        when (request) {
            is DeletePendingElderelParams -> {
                // A parameter that is not an Int, such as null, is tracked under id 0 rather than
                // skipped.
                val id = this.parameter as? Int ?: 0
                limiter.updateState(this, id)
            }
        }
    }

    fun onParamsChanged(params: PendingElderelRequestParams) {
        when (params) {
            is DeletePendingElderelParams -> {
                // Launches only when the tracker lets this id start loading. The outcome reaches
                // the tracker again through handleItem in state.
                if(limiter.tryStartLoading(params.pendingElderelId)){
                    scope.launch {
                        elderelRepository.deletePendingElderel(params)
                    }
                }
            }
        }
    }
}
