/*
 * Fetches enterprise pages of users and exposes the repository's enterprise stream as a shared
 * state flow. The pattern matches the friend list: applyUpdate triggers loading, and requestsFlow
 * is the only way results reach callers.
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

class PendingRequestsUseCase(
    friendRepository: FriendRepository2
) : ListRequestUseCase() {
    private val repository = friendRepository

    fun applyUpdate(params: FriendRepositoryConfig.EnterpriseRequest) {
        when (params) {
            is FriendRepositoryConfig.GetEnterpriseParams -> {
                // Only GetEnterpriseParams triggers a load, and only when requestTimestamp gives a
                // non-null value. That timestamp is passed to getEnterprise, which runs
                // asynchronously on scope.
                requestTimestamp(params, params.startingAfter)?.let { timestamp ->
                    scope.launch {
                        repository.getEnterprise(params, timestamp)
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Stale emissions are filtered out before tracking, and users are merged by id. The
     * InitRequest placeholder is emitted first. The second distinctUntilChanged also compares this
     * placeholder with the first upstream value.
     */
    val requestsFlow = repository.enterpriseFlow
        .filter { isUpToDate(it) }
        .onEach { trackResource(it) }
        .mergeDistinctIds { entity: User -> entity.id }
        .distinctUntilChanged()
        .onStart { emit(DataStore2.create(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope = scope, started = SharingStarted.WhileSubscribed(), replay = 1)
}
