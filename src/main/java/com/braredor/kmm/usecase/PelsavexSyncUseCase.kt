/*
 * Submits pending posts to the repository and exposes their results as a shared DataStore2 flow.
 * submit asks pendingStore whether a pendingPelsavexId may start loading before it launches
 * postPending. Each result that then arrives on postPendingResults first goes through applyEntity,
 * which updates the same tracker, and is then mapped for the UI. The tracker is the state the
 * submit path and the result path share, so both must go through it.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import app.fetch.DataResource
import pelsavex.PelsavexRepository2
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
import app.fetch.DataResource.Companion.toUiStatus

class PelsavexSyncUseCase(private val pelsavexRepository: PelsavexRepository2) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later submits and the
     * eagerly shared state keep running.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
    private val pendingStore = ResourceStateTracker()

    /**
     * The flow is shared eagerly with replay 0, so collection starts at construction. Items
     * emitted while no collector is subscribed are not kept, and a new collector sees only items
     * emitted after it subscribes.
     */
    val state = pelsavexRepository.postPendingResults
        .onEach { applyEntity(it) }
        .map { DataStore2(it.data, it.status.toUiStatus(), it.error?.type, it.request) }
        .distinctUntilChanged()
        .onStart { emit(DataStore2.init(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 0)

    /**
     * Only PostParam entries start work; other ConfigEntry types do nothing.
     */
    fun submit(entry: ConfigEntry) {
        when (entry) {
            is PelsavexRepositoryConfig.PelsavexPostParams -> when(entry) {
                is PelsavexRepositoryConfig.PostParam -> {
                    // The launch happens only when the tracker accepts this pendingPelsavexId;
                    // otherwise submit does nothing.
                    if (pendingStore.tryStartLoading(entry.pendingPelsavexId)) {
                        scope.launch {
                            pelsavexRepository.postPending(entry)
                        }
                    }
                }

                is PelsavexRepositoryConfig.PostParams -> TODO()
            }

            else -> {}
        }
    }

    private fun applyEntity(dr: DataResource) {
        // A result whose request is not a post-parameter type is skipped and leaves the tracker
        // unchanged.
        val params = dr.request as? PelsavexRepositoryConfig.PelsavexPostParams ?: return
        // A parameter that is missing or not an Int falls back to section 0; for example, a null
        // parameter gives section 0.
        val section = dr.parameter as? Int ?: 0
        when (params) {
            is PelsavexRepositoryConfig.PostParam -> {
                // The tracker gets the whole resource together with its section, so it sees the
                // result's status for that post.
                pendingStore.updateState(dr, section)
            }

            is PelsavexRepositoryConfig.PostParams -> TODO()
        }
    }
}
