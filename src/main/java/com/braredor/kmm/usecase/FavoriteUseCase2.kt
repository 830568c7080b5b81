/*
 * Exposes a favorites repository's resource stream as a hot shared flow of DataStore2 UI state,
 * and starts add or remove suggested-favorite requests in its own coroutine scope. submitParams
 * asks ResourceStateTracker to start loading under the suggested babysitter id and sends nothing
 * when that call returns false. Every resource from either repository stream passes through
 * handleState, which reports it back to the same tracker.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.InitRequest as NoParams
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import favorite.FavoriteRepository2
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

class FavoriteUseCase2(private val repository: FavoriteRepository2) {
    /**
     * SupervisorJob keeps one failed save launch from cancelling the scope, which would also stop
     * both shared flows.
     */
    private val scope =
        CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
    private val cache = ResourceStateTracker()

    /** The suggested favorites added, as the favorite list proxy reads them. */
    val suggestedFavoriteItems get() = favorites

    /**
     * onEach runs before map, so the tracker still sees the raw parameter that DataStore2 drops.
     * With replay 0, a collector that subscribes late gets neither the initial state nor past
     * values.
     */
    val favorites = repository.observeFavorites()
        .onEach { handleState(it) }
        .map {
            DataStore2(
                data = it.data,
                status = it.status.toUiStatus(),
                error = it.error?.type,
                request = it.request
            )
        }
        .distinctUntilChanged()
        .onStart { emit(DataStore2.initial(null, NoParams)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 0)

    /**
     * Eager sharing keeps this stream collected with no subscriber, so its resources still reach
     * the tracker.
     */
    private val favoriteUpdates = repository.observeFavoriteUpdates()
        .onEach { handleState(it) }
        .map {
            DataStore2(
                data = it.data,
                status = it.status.toUiStatus(),
                error = it.error?.type,
                request = it.request
            )
        }
        .distinctUntilChanged()
        .onStart { emit(DataStore2.initial(null, NoParams)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 0)

    /**
     * Returns at once; the save's outcome arrives only through the observed flows.
     */
    fun submitParams(params: AppConfig.SuggestedFavoriteParams) {
        when (params) {
            is AppConfig.AddSuggestedFavoriteParam -> {
                val count = params.suggestedBabysitterId
                if (!cache.tryStartLoading(count)) {
                    return
                }
                scope.launch {
                    repository.saveCount(params)
                }
            }
            is AppConfig.RemoveSuggestedFavoriteParam -> {
                val count = params.suggestedBabysitterId
                if (!cache.tryStartLoading(count)) {
                    return
                }
                scope.launch {
                    repository.saveData(params)
                }
            }
        }
    }

    // Forwards results of count/data requests to the state tracker.
    private fun handleState(it: DataResource) {
        val request = it.request as? AppConfig.SuggestedFavoriteParams ?: return
        // A missing or non-Int parameter is reported as 0, so updateState always receives an Int.
        val parameter = it.parameter as? Int ?: 0
        when (request) {
            is AppConfig.RemoveSuggestedFavoriteParam,
            is AppConfig.AddSuggestedFavoriteParam -> cache.updateState(it, parameter)
        }
    }
}
