/*
 * Turns user repository results into shared UI state flows and starts login, Firebase auth and
 * logout requests. handleAction asks the tracker to start loading under a per-request key and
 * launches the repository call only when it agrees. Results then pass through userState or
 * sessionState, where showStatusMessage updates the tracker under the same key. Both flows begin
 * collecting at construction through SharingStarted.Eagerly with no replay, so a collector sees
 * only values emitted after it subscribes.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.UserRepositoryConfig as ConfigRequests
import com.braredor.kmm.data.config.InitRequest as DefaultState
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import app.fetch.DataResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.user.UserRepository2
import user.sessionFlow
import user.userFlow
import user.userMeFlow
import app.fetch.DataResource.Companion.toUiStatus

class UserStateUseCase(private val userRepository: UserRepository2) {

    /**
     * SupervisorJob keeps a failed repository call from cancelling the other launched calls and
     * the shared flows.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
    private val messageHelper = ResourceStateTracker()

    /**
     * Merges both user flows, maps each result to DataStore2 and drops repeats; if the sources
     * complete without emitting, a default DataStore2 built from DefaultState is emitted once.
     */
    val userState: Flow<DataStore2<*>> = merge(userRepository.userFlow(), userRepository.userMeFlow())
        .onEach { showStatusMessage(it) }
        .map { DataStore2(it.data, it.status.toUiStatus(), it.error?.type, it.request) }
        .distinctUntilChanged()
        .onEmpty { emit(DataStore2.create(null, DefaultState)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly)

    /**
     * Same pipeline as userState, fed only by the session flow.
     */
    val sessionState: Flow<DataStore2<*>> = userRepository.sessionFlow()
        .onEach { showStatusMessage(it) }
        .map { DataStore2(it.data, it.status.toUiStatus(), it.error?.type, it.request) }
        .distinctUntilChanged()
        .onEmpty { emit(DataStore2.create(null, DefaultState)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly)

    fun handleAction(params: ConfigRequests.ActionConfig) {
        when (params) {
            is ConfigRequests.ActionLogout -> {
                // Logout uses the fixed key -4, matching showStatusMessage; when tryStartLoading
                // returns false the call returns without launching.
                if (messageHelper.tryStartLoading(-4).not()) return
                scope.launch { userRepository.logout(params) }
            }
            is ConfigRequests.ActionAuthWithFirebaseParams -> {
                if (messageHelper.tryStartLoading(params.tag).not()) return
                scope.launch { userRepository.authWithFirebase(params) }
            }
            is ConfigRequests.ActionLoginWithIdParams -> {
                if (messageHelper.tryStartLoading(params.userId).not()) return
                scope.launch { userRepository.loginWithId(params) }
            }
        }
    }

    // Updates the loading state tracked for the request that produced this result.
    private fun showStatusMessage(result: DataResource) {
        // Results whose request is not an ActionConfig, including a null request, are ignored.
        val params = result.request as? ConfigRequests.ActionConfig ?: return

        when (params) {
            is ConfigRequests.ActionAuthWithFirebaseParams -> messageHelper.updateState(result, params.tag)
            is ConfigRequests.ActionLoginWithIdParams -> messageHelper.updateState(result, params.userId)
            is ConfigRequests.ActionLogout -> messageHelper.updateState(result, -4)
        }
    }
}
