/*
 * Fetches pages of elderel users and publishes them as one deduplicated list state.
 * onParamsChanged asks the base class for a request time and, when it gets one, fetches in the
 * base class's scope. Results arrive through state, which drops those isUpToDate rejects, records
 * the rest with trackResource and merges users keyed by id.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.ElderelRepositoryConfig.GetElderelParams
import com.braredor.kmm.data.config.ElderelRepositoryConfig.ElderelListParams
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.mergeDistinctIds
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
import elderel.repository.ElderelRepository

class ElderelUseCase2(private val elderelRepository: ElderelRepository) : ListRequestUseCase() {

    /**
     * A replay of 1 hands new subscribers the latest list. Before any result arrives, that is the
     * initial item with null data and InitRequest.
     */
    val state = elderelRepository.elderelFlow
        .filter { isUpToDate(it) }
        .onEach { trackResource(it) }
        .mergeDistinctIds { entity: User -> EntityTransform.transform(entity) }
        .distinctUntilChanged()
        .onStart {
            emit(DataStore2.create(
                data = null,
                request = InitRequest
            ))
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 1)

    // Key used to tell entities apart when deduplicating the list
    private object EntityTransform {
        // Returns the user id as the key mergeDistinctIds uses to tell users apart.
        fun transform(entity: User): Any? {
            return entity.id
        }
    }

    fun onParamsChanged(params: ElderelListParams) {
        when(params){
            is GetElderelParams -> {
                // When requestTimestamp returns null, no fetch is launched for these params.
                requestTimestamp(params, params.startingAfter)?.let { time ->
                    scope.launch {
                        elderelRepository.getElderel(params, time)
                    }
                }

            }
        }
    }
}
