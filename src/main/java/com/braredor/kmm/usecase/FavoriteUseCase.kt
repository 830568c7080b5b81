/*
 * Turns the favorite repository's add and remove result streams into UI-facing DataStore flows,
 * and starts add or remove requests gated per babysitter id. updateFavorite asks a
 * ResourceStateTracker whether an id may start loading before launching the repository call. Each
 * result arriving on postFlow or deleteFlow whose request is a favorite parameter is reported back
 * to that tracker with its id before being mapped. Both flows are shared eagerly in the class's
 * own scope, so collection starts when the object is built.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore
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

class FavoriteUseCase(
    private val favoriteRepository: FavoriteRepository2
) {
    /**
     * SupervisorJob keeps a failed repository launch from cancelling this scope, which also runs
     * both shared flows.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
    private val cooldown = ResourceStateTracker()

    val favoriteItems =
        favoriteRepository.postFlow
            .onEach { handleFavoriteUpdate(it) }
            .map {
                DataStore(
                    data = it.data,
                    status = it.status.toUiStatus(),
                    error = it.error?.type,
                    request = it.request
                )
            }
            .distinctUntilChanged()
            .onStart { emit(DataStore.createLoading(null, InitRequest)) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 0)

    val favoriteStatus =
        favoriteRepository.deleteFlow
            .onEach { handleFavoriteUpdate(it) }
            .map {
                DataStore(
                    data = it.data,
                    status = it.status.toUiStatus(),
                    error = it.error?.type,
                    request = it.request
                )
            }
            .distinctUntilChanged()
            .onStart { emit(DataStore.createLoading(null, InitRequest)) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 0)

    fun updateFavorite(params: AppConfig.FavoriteParam) {
        when (params) {
            is AppConfig.AddFavoriteParam -> {
                val id = params.babysitterId
                // If the tracker refuses this id, the request is dropped with no emission.
                if (!cooldown.tryStartLoading(id)) return
                scope.launch { favoriteRepository.postBS(params) }
            }

            is AppConfig.RemoveFavoriteParam -> {
                val id = params.babysitterId
                if (!cooldown.tryStartLoading(id)) return
                scope.launch { favoriteRepository.deleteBS(params) }
            }

            else -> Unit
        }
    }

    private fun handleFavoriteUpdate(
        result: DataResource
    ) {
        val request = result.request

        if (request !is AppConfig.FavoriteParam)
            return

        // A parameter that is not an Int is recorded under id 0.
        val id = result.parameter as? Int ?: 0

        // Any other FavoriteParam subtype leaves the tracker unchanged.
        when (request) {
            is AppConfig.AddFavoriteParam,
            is AppConfig.RemoveFavoriteParam,
            -> {
                cooldown.updateState(result, id)
            }
        }
    }
}
