/*
 * Turns the repository's resource stream into a shared flow of UI states and starts
 * phone-verification fetches on request. Each resource from userRepository.resources() first
 * updates the per-user tracker in applyOutcome, then UserEventMapper converts it to a DataStore2.
 * The tracker only sees outcomes while states is being collected, so load's gating depends on that
 * collection having started.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import app.user.UserRepository2
import user.fetchPage
import user.resources
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.fetch.DataResource.Companion.toUiStatus

class UserStateUseCase2(
    private val userRepository: UserRepository2,
) {
    /**
     * SupervisorJob keeps one failed fetch launch from cancelling the scope and with it the shared
     * states flow.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    // Tracks the load state per user id so a load is only started when the tracker allows it.
    private val pageCache = ResourceStateTracker()

    /**
     * onStart sits before shareIn, so the loading state is emitted once when sharing starts, not
     * for each subscriber. Lazily with replay 0 starts upstream on the first subscriber and never
     * stops it, and later subscribers miss earlier values.
     */
    val states: Flow<DataStore2<*>> = UserEventMapper(userRepository.resources().onEach { applyOutcome(it) })
        .distinctUntilChanged()
        .onStart { emit(DataStore2.loading(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Lazily, 0)

    private fun applyOutcome(outcome: DataResource) {
        // Outcomes for other requests are dropped, and only ActionPhoneVerifyParams update the
        // tracker, keyed by userId.
        val p = outcome.request as? UserRepositoryConfig.VerifyParam ?: return;
        when (p) {
            is UserRepositoryConfig.ActionPhoneVerifyParams -> {
                pageCache.updateState(outcome, p.userId)
            }
        }
    }

    /**
     * Any other VerifyParam subtype is ignored without starting a fetch.
     */
    fun load(params: UserRepositoryConfig.VerifyParam) {
        when (params) {
            is UserRepositoryConfig.ActionPhoneVerifyParams -> {
                if (pageCache.tryStartLoading(params.userId)) {
                    scope.launch {
                        userRepository.fetchPage(params)
                    }
                }
            }
        }
    }

    private class UserEventMapper(
        private val upstream: Flow<DataResource>,
    ) : Flow<DataStore2<*>> {

        override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
            upstream.collect(MappingCollector(collector))
        }

        private class MappingCollector(
            private val collector: FlowCollector<DataStore2<*>>,
        ) : FlowCollector<DataResource> {

            override suspend fun emit(value: DataResource) {
                // Only the error's type is carried into the UI state.
                collector.emit(
                    DataStore2(
                        data = value.data,
                        status = value.status.toUiStatus(),
                        error = value.error?.type,
                        request = value.request
                    )
                )
            }
        }
    }
}
