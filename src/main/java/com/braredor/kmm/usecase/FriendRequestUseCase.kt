/*
 * Exposes a shared stream of friend-list states built from the repository's Facebook flow, and
 * starts repository fetches when new request parameters arrive. Each upstream emission passes the
 * base-class filter and tracking, then users are merged by id. Fetches run in the inherited scope
 * and their results are discarded here.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.FriendRepositoryConfig.FacebookRequest
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetFacebookParams
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.mergeDistinctIds
import app.friend.repository.FriendRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import app.model.User

/**
 * Shares the friends observed from the repository and fetches
 * the pages requested through [onParamsChanged].
 */
class FriendRequestUseCase(
    private val friendRepository: FriendRepository2
) : ListRequestUseCase() {

    /**
     * SharingStarted.Lazily starts the upstream on the first collector and keeps it running;
     * replay 1 hands late collectors the latest state.
     */
    val requests = friendRepository.facebookFlow
        .filter { isUpToDate(it) }
        .onEach {
            trackResource(it)
        }
        .mergeDistinctIds { entity: User -> entity.id }
        .distinctUntilChanged()
        .onStart {
            // Collectors get this initial state before any repository value; the later
            // distinctUntilChanged drops an identical first upstream value.
            emit(DataStore2.initial(null, InitRequest))
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Lazily, 1)

    fun onParamsChanged(params: FacebookRequest) {
        // Only GetFacebookParams triggers work; any other FacebookRequest is ignored.
        when (params) {
            is GetFacebookParams -> {
                // A null timestamp skips the fetch entirely.
                requestTimestamp(params, params.startingAfter)?.let { timestamp ->
                    scope.launch {
                        friendRepository.getFacebook(
                            params = params,
                            syncDate = timestamp
                        )
                    }
                }

            }
        }

    }
}
