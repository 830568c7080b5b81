/*
 * Fetches pages of common friends from the repository and exposes the repository's common-friend
 * stream as one shared state flow. Loading and observing are separate: applyUpdate starts a fetch,
 * and the results come back only through commonFriendsFlow, which friendsFlow filters, tracks and
 * merges by user id. Both paths rely on the base class's scope and its timestamp helpers.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.mergeDistinctIds
import app.friend.repository.FriendRepository2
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

class FriendListUseCase(
    friendRepository: FriendRepository2
) : ListRequestUseCase() {
    private val repository = friendRepository

    fun applyUpdate(params: FriendRepositoryConfig.CommonFriendRequest) {
        when (params) {
            is FriendRepositoryConfig.GetCommonFriendParams -> {
                // Only GetCommonFriendParams starts a fetch; other request types are ignored. If
                // requestTimestamp returns null, nothing is launched. Otherwise the repository
                // call runs in a new coroutine on scope, so this method returns before the fetch
                // finishes.
                requestTimestamp(params, params.startingAfter)?.let { timestamp ->
                    scope.launch {
                        repository.getCommonFriends(params, timestamp)
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Emissions rejected by isUpToDate are dropped before trackResource runs. Records are merged
     * keyed by User.id. The initial DataStore2, built with null and InitRequest, gives collectors
     * a value before any fetch returns.
     */
    val friendsFlow = repository.commonFriendsFlow
        .filter { isUpToDate(it) }
        .onEach { trackResource(it) }
        .mergeDistinctIds { entity: User -> entity.id }
        .distinctUntilChanged()
        .onStart { emit(DataStore2.create(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope = scope, started = SharingStarted.WhileSubscribed(), replay = 1)
}
