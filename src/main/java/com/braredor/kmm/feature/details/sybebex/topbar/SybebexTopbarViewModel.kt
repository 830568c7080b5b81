/*
 * Builds the top-bar UI state for a details screen from the item loaded through a
 * SybebexActionProxy, the user's role, the current user and a show flag. The proxy reads a fixed
 * repository config and whatever count was last pushed into pendingCount. Its item flow feeds two
 * paths: one that turns the first loading state into a has-item flag, and one that turns every
 * non-loading state into false. Each distinct state is combined and cached in a replaying shared
 * flow. Callers bind a count and receive a handle that reads that shared flow.
 */
package com.braredor.kmm.feature.details.sybebex.topbar

import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.usecase.SybebexUseCase2
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import com.braredor.kmm.usecase.proxy.SybebexActionProxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.model.Sybebex
import viewmodel.ScopedViewModel

class SybebexTopbarViewModel(
    userRoleManager: UserRoleManager,
    currentUserUseCase: CurrentUserUseCase,
    belviNexUseCase: SybebexUseCase2,
    sybebexActionUseCase: SybebexUseCase,
    topbarFactory: SybebexDetailsTopBar
) : ScopedViewModel() {

    interface CountInput {

        val count: Int
    }

    /** The details screen's input: the sybebex shown (the count the proxy reads). */
    interface Input {

        val sybebexId: Int
    }

    interface TopbarHandle {

        val states: Flow<SybebexTopbarDataUI>

        fun states(): Flow<SybebexTopbarDataUI> = states
    }

    /**
     * Replay of one lets a handle that starts collecting late still get the latest top-bar state
     * at once.
     */
    private val topbarStates = MutableSharedFlow<SybebexTopbarDataUI>(replay = 1)
    /**
     * Replay of one keeps the last bound count for the proxy even if it starts collecting after
     * bind ran; each later bind replaces it.
     */
    private val pendingCount = MutableSharedFlow<Int>(replay = 1)
    /**
     * The config is fixed and reaches the proxy as a single-value flow.
     */
    private val config = SybebexRepositoryConfig.schoolConfig

    init {
        val proxy = SybebexActionProxy(
            flowOf(config),
            pendingCount,
            belviNexUseCase,
            sybebexActionUseCase,
            scope
        )
        @Suppress("UNCHECKED_CAST") val details = proxy.itemFlow as Flow<DataStore2<Sybebex>>
        // First loading state tells whether an item is already present
        val itemFlow = HasItemFlow(FilteredStateFlow(details).take(1))
        // Any non-loading state hides the item-dependent part
        val itemlessFlow = ItemlessFlow(InvertedStateFlow(details))

        // Nothing is emitted until all four sources have produced a value, so no state appears
        // before the first show flag. Example: a loading state carrying data yields true; a later
        // success state then yields false.
        combine(
            details,
            userRoleManager.roleStateFlow,
            currentUserUseCase.flow,
            merge(itemFlow, itemlessFlow)
        ) { details, role, user, shouldShow ->

            topbarFactory.createState(details.data?.parent, user, role, shouldShow)
        }
            .distinctUntilChanged()
            .onEach { topbarStates.emit(it) }
            .launchIn(scope)
    }

    /**
     * Passes sybebexId through as the count.
     */
    fun bind(input: Input): TopbarHandle = bindCount(object : CountInput {
        override val count: Int = input.sybebexId
    })

    fun bindCount(countInput: CountInput): TopbarHandle {
        // The emit is launched in the scope, so bindCount returns without suspending.
        scope.launch {
            pendingCount.emit(countInput.count)
        }
        return object : TopbarHandle {

            /**
             * Every handle reads the same shared flow, so all bound handles see identical states.
             */
            override val states: Flow<SybebexTopbarDataUI> = topbarStates
        }
    }

    /**
     * Forwards only loading states and drops all others.
     */
    private class FilteredStateFlow(
        private val sourceFlow: Flow<DataStore2<Sybebex>>
    ) : Flow<DataStore2<Sybebex>> {

        override suspend fun collect(collector: FlowCollector<DataStore2<Sybebex>>) {

            sourceFlow.collect { store ->

                if (store.status == DataStatus.LoadingStatus) {
                    collector.emit(store)
                }
            }
        }
    }

    /**
     * Forwards every state except loading ones.
     */
    private class InvertedStateFlow(
        private val sourceFlow: Flow<DataStore2<Sybebex>>
    ) : Flow<DataStore2<Sybebex>> {

        override suspend fun collect(collector: FlowCollector<DataStore2<Sybebex>>) {

            sourceFlow.collect { state ->

                if (state.status != DataStatus.LoadingStatus) {
                    collector.emit(state)
                }
            }
        }
    }

    /**
     * Maps each state to whether it carries data.
     */
    private class HasItemFlow(
        private val sourceFlow: Flow<DataStore2<Sybebex>>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {

            sourceFlow.collect { state ->

                collector.emit(state.data != null)
            }
        }
    }

    private class ItemlessFlow(
        private val sourceFlow: Flow<DataStore2<Sybebex>>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {

            sourceFlow.collect {

                // The value is false whatever the state holds.
                collector.emit(false)
            }
        }
    }
}
