/*
 * Starts subscription fetches for CancelParams requests and exposes the repository's second flow
 * as a shared stream of DataStore2 UI states. subscribe asks the ResourceStateTracker whether a
 * request id may start loading, then launches fetchSecond. Each resource that secondFlow later
 * emits is reported back to the same tracker under its id, so the tracker is the state that links
 * the two paths.
 */
package com.braredor.kmm.usecase

import app.config.flow.ConfigFlowSource
import app.fetch.DataResource
import com.braredor.kmm.data.config.InitRequest as DefaultState
import app.fetch.DataResource.Companion.toUiStatus
import com.braredor.kmm.data.config.SubscriptionConfigs.CancelConfig
import com.braredor.kmm.data.config.SubscriptionConfigs.CancelParams
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class SubscriptionUseCase(
    private val subscriptionRepository: ConfigFlowSource
) {

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    private val helper = ResourceStateTracker()

    /**
     * Calling the use case as a function is the same as calling subscribe.
     */
    operator fun invoke(params: CancelConfig) = subscribe(params)

    fun subscribe(params: CancelConfig) {
        // Only CancelParams starts a fetch; any other CancelConfig is ignored without effect.
        when (params) {
            is CancelParams -> {
                val requestId = params.id
                // Skip when the tracker does not allow a new request for this id
                if (!helper.tryStartLoading(requestId)) return

                // The launch returns at once, and results arrive through state rather than from
                // this call.
                scope.launch {
                    subscriptionRepository.fetchSecond(params)
                }
            }
        }
    }

    /**
     * Null values from secondFlow are dropped before they reach the tracker. With replay 0, a
     * collector sees only the states emitted after it starts collecting, so a late collector can
     * miss the initial state that is emitted eagerly.
     */
    val state: Flow<DataStore2<*>> = subscriptionRepository.secondFlow()
        .filterNotNull()
        .onEach(::handleSubscriptionState)
        .map {
            DataStore2(
                data = it.data,
                status = it.status.toUiStatus(),
                error = it.error?.type,
                request = it.request
            )
        }
        .distinctUntilChanged()
        .onStart { emit(DataStore2.initial(null, DefaultState)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, replay = 0)

    /**
     * Feeds each resource back to the tracker, keyed by the request id, so that tryStartLoading
     * can judge later requests for that id. Resources whose request is not CancelParams leave the
     * tracker untouched.
     */
    private fun handleSubscriptionState(resource: DataResource) {
        val params = resource.request
        when (params) {
            is CancelParams -> helper.updateState(resource, params.id)
            else -> return
        }
    }
}
