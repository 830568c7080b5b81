/*
 * Runs delete actions on suggested items and reports their progress. submitAction starts a delete
 * only when the tracker accepts the id, and launches it in this class's own scope. The outcome
 * returns through the repository's deleteSuggestedFlow, which stateFlow collects. Each resource is
 * first passed to distributeActionResource to update the tracker, then re-emitted as a DataStore2
 * value. Sharing is eager with no replay, so a late collector misses results emitted before it
 * subscribed.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import app.fetch.DataResource.Companion.toUiStatus
import com.braredor.kmm.data.config.ElderelRepositoryConfig.DeleteSuggestedElderelParams
import com.braredor.kmm.data.config.ElderelRepositoryConfig.SuggestedElderelRequestParams
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import elderel.repository.ElderelRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class StatusUseCase(
    private val elderelRepository: ElderelRepository,
) {
    /**
     * SupervisorJob keeps one failing launch from cancelling the scope and, with it, the shared
     * stateFlow.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
    private val tracker = ResourceStateTracker()

    val stateFlow = flow {
        elderelRepository.deleteSuggestedFlow
            .onEach { distributeActionResource(it) }
            .collect {data ->
                emit(DataStore2(data.data, data.status.toUiStatus(), data.error?.type, data.request))
            }
    }.distinctUntilChanged()
    .onStart { emit(DataStore2.create(request = InitRequest)) }
    .distinctUntilChanged().flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, replay = 0)

    fun submitAction(params: SuggestedElderelRequestParams) {
        if (params is DeleteSuggestedElderelParams) {
            // When tryStartLoading returns false for this id, the delete is skipped and nothing is
            // launched.
            if (!tracker.tryStartLoading(params.suggestedElderelId)) return
            scope.launch {
                elderelRepository.deleteSuggestedElderel(params)
            }
        }
    }

    private fun distributeActionResource(resource: DataResource) {
        val request = resource.request as? SuggestedElderelRequestParams ?: return
        // A parameter that is not an Int falls back to 0, so the tracker update is filed under id
        // 0.
        val suggestedElderelId = resource.parameter as? Int ?: 0
        when (request) {
            is DeleteSuggestedElderelParams -> tracker.updateState(resource, suggestedElderelId)
        }
    }
}
