/*
 * Sends post, info-put and withdraw requests through the repository and turns its result streams
 * into two shared UI state flows. submitParams asks the shared ResourceStateTracker whether an id
 * may start loading and, if so, launches the repository call on this class's own scope. Results
 * come back on postChannel and putChannel. uiStateFlow carries posts and PutInfoParams results,
 * and sideUiStateFlow carries PutWithdrawParams results. Both flows pass every result to
 * applyState, which reports it to the same tracker. Both are shared eagerly in that scope, so they
 * collect from construction on, even with no subscriber.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import app.repository2.ApplicationRepository
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PostParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutInfoParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutWithdrawParams
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class ConfigSyncUseCase(private val repository: ApplicationRepository) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later submissions and
     * both eagerly shared flows keep running.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
    /**
     * One tracker is shared by both sides: submitParams asks it before each request, and
     * applyState feeds it each result.
     */
    private val throttle = ResourceStateTracker()

    /**
     * All post results pass, but only PutInfoParams results are taken from putChannel here, so
     * withdraw results reach only sideUiStateFlow.
     */
    val uiStateFlow: Flow<DataStore2<*>> = merge(
        repository.postChannel,
        ParamRFilterFlow(repository.putChannel)
    ).onEach { applyState(it)}
        .toUiStateFlow()

    val sideUiStateFlow: Flow<DataStore2<*>> = ParamSFilterFlow(repository.putChannel)
        .onEach { applyState(it)}
        .toSideUiStateFlow()

    // Records the state of finished requests so the same id can be submitted again.
    private fun applyState(dataResource: DataResource) {

        // Results whose request is not an ExpandableParams are ignored and never reach the
        // tracker.
        val params = dataResource.request as? ApplicationRepositoryConfig.ExpandableParams ?: return
        // A parameter that is null or not an Int counts as step 0. For example, parameter 3 gives
        // step 3, while the string "3" gives 0.
        val step = (dataResource.parameter as? Int) ?: 0

        // Each of the three request types makes the same tracker call with the same step.
        when (params) {
            is PostParams -> {
                throttle.updateState(dataResource, step)
            }
            is PutInfoParams -> {
                throttle.updateState(dataResource, step)

            }

            is PutWithdrawParams -> {
                throttle.updateState(dataResource, step)
            }


        }
    }

    /**
     * Returns at once. The request runs later in scope, and its outcome arrives only through the
     * state flows, never as a return value.
     */
    fun submitParams(params: ApplicationRepositoryConfig.ExpandableParams) {
        when (params) {
            is PostParams -> {
                // Posts are keyed by sybebexId and puts by applicationId. When tryStartLoading
                // refuses the id, nothing is sent.
                if (!throttle.tryStartLoading(params.sybebexId)) {
                    return
                }
                scope.launch { repository.post(params) }
            }

            is PutInfoParams -> {
                if (!throttle.tryStartLoading(params.applicationId)) {
                    return
                }
                scope.launch { repository.putInfo(params) }
            }

            is PutWithdrawParams -> {
                if (!throttle.tryStartLoading(params.applicationId)) {
                    return
                }
                scope.launch { repository.putWithdraw(params) }
            }


        }
    }

    /**
     * Prepends a DataStore2 holding InitRequest so collectors get an initial state first. flowOn
     * runs the mapping on the asDispatcher dispatcher, and distinctUntilChanged drops consecutive
     * equal states. Because sharing is eager with replay 0, a collector that subscribes late
     * misses everything emitted earlier, including that initial state.
     */
    private fun Flow<DataResource>.toUiStateFlow(): Flow<DataStore2<*>> = let { upstream ->
        UiStateMapFlow(upstream)
            .distinctUntilChanged()
            .onStart { emit(DataStore2.create(null,InitRequest)) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 0)

    }

    /**
     * Same pipeline as toUiStateFlow, but mapped through SideUiStateMapFlow, so the same
     * late-subscriber rule applies to withdraw results.
     */
    private fun Flow<DataResource>.toSideUiStateFlow(): Flow<DataStore2<*>> = let { upstream ->
        SideUiStateMapFlow(upstream)
            .distinctUntilChanged()
            .onStart { emit(DataStore2.create(null,InitRequest)) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 0)

    }
}
