/*
 * Builds the topbar UI state for one application item and hands it to views. A caller passes an
 * item id to bind, which pushes it into a replaying id flow that drives an ApplicationProxy. The
 * proxy's item events are combined with the user's role state, the current user and a derived
 * boolean flag. The factory turns each combination into TopbarDataUI, which goes out through a
 * replaying topbar flow. Both the id emission and the whole pipeline run in the ScopedViewModel
 * scope, started from init.
 */
package com.braredor.kmm.feature.details.application.topbar

import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.ui.DataStatus
import kotlinx.coroutines.flow.filterNotNull
import com.braredor.kmm.usecase.ConfigUpdateUseCase
import com.braredor.kmm.usecase.ResourceConfigUseCase
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import com.braredor.kmm.usecase.proxy.ApplicationProxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.model.Application
import viewmodel.ScopedViewModel

/**
 * Wires the proxy pipeline once at construction; bind only feeds it ids, so the constructor
 * arguments are used only inside init.
 */
class TopbarViewModel(
    userRoleManager: UserRoleManager,
    currentUserUseCase: CurrentUserUseCase,
    applicationItemUseCase: ConfigUpdateUseCase,
    applicationPAActionUseCase: ResourceConfigUseCase,
    topbarFactory: TopbarFactory
) : ScopedViewModel() {

    interface CountSource {
        fun topbar(): Flow<TopbarDataUI>
        /**
         * Defaults to topbar(), so an implementation needs only one of the two members.
         */
        val topbarData: Flow<TopbarDataUI> get() = topbar()
    }

    interface ItemIdProvider {
        val applicationId: Int
        /**
         * Defaults to applicationId unless an implementation overrides it.
         */
        fun itemId(): Int = applicationId
    }

    /**
     * Each call emits a new id for the proxy and returns a fresh CountSource, but every returned
     * source reads the same topbarFlow.
     */
    fun bind(
        input: ItemIdProvider,
    ): CountSource {
        scope.launch {
            itemIdFlow.emit(input.itemId())
        }
        return object : CountSource {
            override fun topbar() = topbarFlow
        }
    }

    /**
     * With replay 1, a view that starts collecting after a topbar was built still gets the latest
     * one at once.
     */
    private val topbarFlow = MutableSharedFlow<TopbarDataUI>(
        replay = 1
    )


    /**
     * Replay 1 lets the proxy see the last bound id even if it subscribes after bind; a later bind
     * replaces it.
     */
    private val itemIdFlow = MutableSharedFlow<Int?>(replay = 1)
    private val expandConfig = ApplicationRepositoryConfig.partialConfig

    init {

        val proxy = ApplicationProxy(
            targetExpand = flowOf(expandConfig),
            targetApplicationIdFlow = itemIdFlow,
            applicationItemUseCase = applicationItemUseCase,
            applicationPAActionUseCase = applicationPAActionUseCase,
            scope = scope
        )

        // Emits at most once: for the first loading-status event only, true when that event
        // already carries data.
        val hasContentFlow = proxy.itemEvents.filterNotNull()
            .filterEqual()
            .take(1)
            .mapHasContent()

        // Every event whose status is not loading maps to false.
        val loadingFlow = proxy.itemEvents.filterNotNull()
            .filterNotEqual()
            .mapFalse()

        // Nothing is built until all four sources have emitted once. Example: a first loading
        // event with data yields true for hasLoadedFinished, then a later non-loading event yields
        // false.
        combine(
            proxy.itemEvents.filterNotNull(),
            userRoleManager.roleStateFlow,
            currentUserUseCase.flow,
            merge(hasContentFlow, loadingFlow)
        ) { dataStore, roleState, currentUser, isLoading ->

            topbarFactory.buildTopbar(
                applicationId = dataStore.data?.id,
                sybebex = dataStore.data?.sybebex,
                babysitterInfoRequest = dataStore.data?.babysitter,
                sitterInfoRequest = currentUser,
                activityAttributes = roleState,
                hasLoadedFinished = isLoading
            )
        }
            .distinctUntilChanged()
            .onEach {
                // Consecutive equal topbars were dropped just above, so views get only changes.
                topbarFlow.emit(it)
            }
            .launchIn(scope)
    }

    /**
     * Keeps events whose status is anything but loading.
     */
    private fun Flow<DataStore>.filterNotEqual(): Flow<DataStore> {
        return object : Flow<DataStore> {
            override suspend fun collect(collector: FlowCollector<DataStore>) {
                this@filterNotEqual.collect { dataStore ->
                    if (dataStore.status != DataStatus.LoadingStatus) {
                        collector.emit(dataStore)
                    }
                }
            }
        }
    }

    /**
     * Keeps only loading-status events.
     */
    private fun Flow<DataStore>.filterEqual(): Flow<DataStore> {
        return object : Flow<DataStore> {
            override suspend fun collect(collector: FlowCollector<DataStore>) {
                this@filterEqual.collect { dataStore ->
                    if (dataStore.status == DataStatus.LoadingStatus) {
                        collector.emit(dataStore)
                    }
                }
            }
        }
    }

    /**
     * Maps each event to whether its data is non-null.
     */
    private fun Flow<DataStore>.mapHasContent(): Flow<Boolean> {
        return object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                this@mapHasContent.collect { dataStore ->
                    collector.emit(dataStore.data != null)
                }
            }
        }
    }

    /**
     * Maps each event to false, ignoring its content.
     */
    private fun Flow<DataStore>.mapFalse(): Flow<Boolean> {
        return object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                this@mapFalse.collect {
                    collector.emit(false)
                }
            }
        }
    }
}

/** The application state the proxy hands on. */
private typealias DataStore = com.braredor.kmm.ui.DataStore2<app.model.Application2>
