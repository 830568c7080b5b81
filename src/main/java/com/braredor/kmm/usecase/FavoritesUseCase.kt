package com.braredor.kmm.usecase

import app.model.User
import com.braredor.kmm.data.config.AppConfig.BabysitterListRequest
import com.braredor.kmm.data.config.AppConfig.ConfigParams
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.mergeDistinctIds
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
     * collectors get the latest state at once. trackResource runs before the merge by id, so it
     * sees every up-to-date resource.
     */
    val favorites = favoriteRepository.getFlow
        .filter { isUpToDate(it) }
        .onEach { trackResource(it) }
        .mergeDistinctIds { entity: User -> entity.id }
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
            requestTimestamp(params, params.startingAfter)?.let { timestamp ->
                scope.launch { favoriteRepository.getBS(params, timestamp) }
            }
        }
    }


}
