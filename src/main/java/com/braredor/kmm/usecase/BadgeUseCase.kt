/*
 * Turns the badge repository's result flow into a shared stream of DataStore2 UI states, starting
 * with an initial state built from null data and DefaultState. Each resource is first passed to
 * handleBadgeResource and then copied field by field into UI form, with its status converted by
 * toUiStatus and only the error's type kept.
 */
package com.braredor.kmm.usecase

import app.badge.repository.BadgeRepository
import app.fetch.DataResource
import com.braredor.kmm.data.config.InitRequest as DefaultState
import app.fetch.DataResource.Companion.toUiStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class BadgeUseCase(
    badgeRepository: BadgeRepository
) : AbstractResourceCache() {
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and the shared state
     * flow below runs in this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * Sharing starts eagerly, so collection begins as soon as the use case is built. Replay 1
     * hands each new collector the latest state, and distinctUntilChanged drops any state equal to
     * the one before it.
     */
    val state: Flow<DataStore2<*>> = badgeRepository.resultFlow()
        .onEach(::handleBadgeResource)
        .map {
            DataStore2(
                data = it.data,
                status = it.status.toUiStatus(),
                error = it.error?.type,
                request = it.request
            )
        }

        .onStart { emit(DataStore2.initial(null, DefaultState)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 1)

}
