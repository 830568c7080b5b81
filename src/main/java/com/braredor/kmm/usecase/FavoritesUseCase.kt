package com.braredor.kmm.usecase

import app.model.User
import com.braredor.kmm.data.config.AppConfig.BabysitterListRequest
import com.braredor.kmm.data.config.AppConfig.ConfigParams
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.flow.distinctUntilChangedBy
import favorite.FavoriteRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class FavoritesUseCase(
    private val favoriteRepository: FavoriteRepository2,
) : ListRequestUseCase() {


    /**
     * Shared eagerly with replay of one, so collection starts without subscribers and late
     * collectors get the latest state at once. handleFavorite runs before the id check, so it also
     * sees consecutive repeats that are then dropped.
     */
    val favorites = favoriteRepository.getFlow
        .filter { accepts(it) }
        .onEach { handleFavorite(it) }
        .distinctUntilChangedBy { entity: User -> entity.id }
        .conflate()
        // Emits the initial state before the first favorites arrive.
        .onStart { emit(DataStore2.createState(null, InitRequest)) }
        .conflate()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope = scope, started = SharingStarted.Eagerly, replay = 1)


    fun updateConfigParams(params: ConfigParams) {
        // Other ConfigParams types are ignored.
        if (params is BabysitterListRequest) {
            // A null timestamp skips the write; otherwise the repository update runs in scope
            // without blocking the caller.
            requestTimestamp(params, params.page)?.let { timestamp ->
                scope.launch { favoriteRepository.updateRequestTimestamp(params, timestamp) }
            }
        }
    }


}
