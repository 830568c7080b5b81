/*
 * Exposes one shared stream of favorite User lists and starts loads that feed it. applyParams
 * launches a repository fetch in the inherited scope. The results arrive through getPaFlow, not as
 * return values. That flow is filtered, merged by user id and replayed to collectors.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.mergeDistinctIds
import favorite.FavoriteRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.model.User

class FavoriteFlowUseCase(private val favoriteRepository: FavoriteRepository2) : ListRequestUseCase() {

    /**
     * Collection starts at construction because of Eagerly, and the last value is replayed to each
     * new collector. The first value is a placeholder built from null and InitRequest. The second
     * distinctUntilChanged drops an upstream value equal to that placeholder.
     */
    val flow: Flow<DataStore2<DataList>> =
        favoriteRepository.getPaFlow
            .filter { isUpToDate(it) }
            .onEach { trackResource(it) }
            .mergeDistinctIds { entity: User -> entity.id }
            .distinctUntilChanged()
            .onStart { emit(DataStore2.create(null, InitRequest)) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(
                scope,
                SharingStarted.Eagerly,
                1
            )

    /**
     * Only ParentListRequest starts a load; any other subtype is ignored.
     */
    fun applyParams(params: AppConfig.ParentListParams) {
        when (params) {

            is AppConfig.ParentListRequest -> applyParentListRequest(params)
            else -> Unit
        }
    }

    private fun applyParentListRequest(params: AppConfig.ParentListRequest) {
        // A null timestamp ends the call without fetching.
        val timestamp = requestTimestamp(params, params.startingAfter) ?: return
        scope.launch {
            favoriteRepository.getPA(params, timestamp)
        }
    }
}
