/*
 * Turns repository results into a shared state flow limited to tracked requests, and starts
 * fetches for get parameters. saveParams launches pelsavexRepository.get in the inherited scope,
 * and what it loads comes back through state once isTrackedRequest accepts it.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.distinctBy
import pelsavex.PelsavexRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.model.User

class PelsavexStateUseCase(private val pelsavexRepository: PelsavexRepository2) : ListRequestUseCase() {

    /**
     * The flow is shared eagerly with replay 1, so collection starts at construction and a late
     * collector still receives the most recent item. That item may be the init value emitted on
     * start.
     */
    val state = pelsavexRepository.results
        .filter { isTrackedRequest(it) }
        .onEach { onResource(it) }
        .distinctBy { entity: User -> entity.id }
        .distinctUntilChanged()
        .onStart { emit(DataStore2.init(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 1)

    fun saveParams(params: PelsavexRepositoryConfig.PelsavexParams) {
        // Only GetParams starts a fetch; any other params are ignored.
        when (params) {
            is PelsavexRepositoryConfig.GetParams -> {
                // When requestTimestamp returns null, no fetch is launched; otherwise that value
                // is passed to get along with the params.
                requestTimestamp(params, params.startingAfter)?.let {
                    scope.launch {
                        pelsavexRepository.get(params, it)
                    }
                }
            }

            else -> {}
        }
    }
}
