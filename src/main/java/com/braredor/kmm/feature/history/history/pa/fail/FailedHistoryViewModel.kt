/*
 * Builds the screen state for a paged list of failed history entries and drives its refresh and
 * paging requests. In init, the repository's failed-history flow passes through ItemStateProxy and
 * is combined with a refreshing flag and the current role and user. Each result becomes year
 * headers, entry rows and a footer, or else an error, loading or empty state, and is stored in
 * contentState. Account changes and one user action request the first page, while another action
 * retries a failed page or asks for the next one using the last row as a cursor. createModel wires
 * those actions and hands contentState to the caller.
 */
package com.braredor.kmm.feature.history.history.pa.fail

import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.viewmodel.action.BackAction
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.usecase.SybebexUseCase2
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import com.braredor.kmm.usecase.proxy.ItemStateProxy
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.mergeDistinctSelections
import kotlinx.coroutines.flow.mapNotNull
import entity.Identifiable
import com.braredor.kmm.util.withLatestFrom
import app.emptystate.EmptyStateProvider
import app.history.fail.FailStateMapper
import history.fail.FailListFactory
import app.fetch.DataResource
import app.history.HistoryRepository2
import app.history.fail2.FailedHistoryFactory
import model.Babysitting
import app.model.Role
import app.model.User
import viewmodel.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Every collector here is started with launchIn on the inherited scope, so these pipelines run for
 * as long as that scope is active.
 */
class FailedHistoryViewModel(
    historyRepository: HistoryRepository2,
    belviNexUseCase: SybebexUseCase2,
    private val globalListUseCase: SyncCoordinator,
    private val userBasicManager: UserBasicManager,
    userRoleManager: UserRoleManager,
    currentUserUseCase: CurrentUserUseCase,
    contentLoadFactory: ContentLoadFactory,
    contentListFactory: FailListFactory,
    contentEmptyFactory: EmptyStateProvider,
    contentErrorFactory: FailStateMapper,
    itemSybebexFactory: FailedHistoryFactory,
    itemErrorFactory: ItemErrorFactory,
    itemHeaderFactory: ItemHeaderFactory,
    itemLoadFactory: ItemLoadFactory
) : ScopedViewModel() {

    /**
     * Pairs role and user so distinctUntilChanged below can compare both through data-class
     * equality and skip a rebuild when neither changed.
     */
    private data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?
    )

    private val refreshHistoryConfig = HistoryConfigs.baseConfig

    /**
     * Starts in the loading state so a subscriber sees loading before the first result; it is
     * written only in the init pipeline and read by createModel.
     */
    private val contentState = MutableStateFlow<FailedHistoryState>(contentLoadFactory.create())
    /**
     * True while a user-started refresh is running; it is passed to the list, empty and error
     * factories.
     */
    private val viewModelState = MutableStateFlow(false)

    interface HistoryFailModel {
        val stateFlow: Flow<FailedHistoryState>
    }

    /**
     * events2, exposed as outputFlow, leads to a full refresh, and events3, exposed as resultFlow,
     * leads to a retry or load-more. Both shared flows have no replay or buffer, so anything
     * emitted while no collector is subscribed is dropped.
     */
    class ActionStateHolder : BackAction, DismissAction {
        /**
         * SupervisorJob keeps one failing child coroutine from cancelling the others in this
         * scope.
         */
        override val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        override val events2: MutableSharedFlow<Unit> = MutableSharedFlow()
        val outputFlow: Flow<Unit> = events2
        override val events3: MutableSharedFlow<Unit> = MutableSharedFlow()
        val resultFlow: Flow<Unit> = events3

        fun requestRefresh() = emitBack()

        fun requestClose() = emitDismiss()
    }

    init {
        val modelFromUseCaseFlow = combine(
            userRoleManager.roleStateFlow,
            currentUserUseCase.flow
        ) { currentRole, currentUser ->
            ModelFromUseCase(
                currentRole,
                currentUser
            )
        }

        val sybebexEntryFlow = historyRepository.paFailedFlow.mergeDistinctSelections<Babysitting>()

        // Recomputes the screen state whenever the paged data, the refreshing flag or the role and
        // user change; combine waits until each source has emitted once. The lambda given to
        // ItemStateProxy treats two entries as the same when their uniqueId values match.
        combine(
            ItemStateProxy(
                flowOf(refreshHistoryConfig),
                sybebexEntryFlow,
                flowOf(),
                belviNexUseCase.stateFlow.mapNotNull { it.data as? Identifiable },
                flowOf(),
                scope,
                { old, new -> old.uniqueId == new.uniqueId },
                "",
            ).eventFlow,
            viewModelState,
            modelFromUseCaseFlow.distinctUntilChanged()
        ) { dataStore, dataLoading, model ->

            val listData = dataStore.data
            // A missing count becomes zero, which suppresses the footer and, when there are no
            // rows, selects the empty state.
            val currentTotalCount = listData?.totalCount ?: 0
            val loadedItem =
                listData?.data?.filterIsInstance<Babysitting>() ?: emptyList()

            // Keeps the first entry for each sybebexId, so an item that shows up on two pages
            // is rendered once and counted once in the load-more check below.
            val uniqueItems = loadedItem.distinctBy { it.sybebexId }

            // A header is inserted each time the section value changes
            var lastSection: Int? = null
            // With end years Y, Y, Z the output is header Y, row, row, header Z, row. A row with
            // no end time gets no header and leaves lastSection unchanged, so the years Y, none, Y
            // give only one header.
            val itemStates =
                uniqueItems.map { currentItem ->
                    val newSection = currentItem.localEndTime?.year
                    val header =
                        if (newSection == null ||
                            (
                                lastSection != null &&
                                    newSection == lastSection
                            )
                        ) {
                            null
                        } else {
                            lastSection = newSection
                            itemHeaderFactory.create(newSection)
                        }
                    listOfNotNull(
                        header,
                        itemSybebexFactory.createFailedHistoryItem(
                            currentItem,
                            model.currentUser,
                        ),
                    )
                }.flatten()

            // A footer is added only while fewer unique rows are loaded than the total; for
            // example, 20 of 45 gives a loading row on loading or success. On error it gives an
            // error row carrying the failed request, or null when that request is not the PA
            // failed params type.
            val hasLoadMoreState: List<FailedHistoryItem>? = when (uniqueItems.size < currentTotalCount) {
                true -> when (dataStore.status) {
                    DataStatus.LoadingStatus, DataStatus.SuccessStatus -> {
                        listOf(itemLoadFactory.create())
                    }

                    DataStatus.ErrorStatus -> {
                        listOf(
                            itemErrorFactory.create(
                                (dataStore.request as? HistoryConfigs.GetHistoryPAFailedParams)
                            )
                        )
                    }
                }

                false -> null
            }

            val uiStates = listOfNotNull(
                itemStates, hasLoadMoreState
            ).flatten()

            // A non-list state is chosen only when the raw page holds no entries. A success with
            // no entries but a non-zero total still shows loading rather than empty.
            if (listData?.data.isNullOrEmpty()) {
                when (dataStore.status) {
                    DataStatus.ErrorStatus -> {
                        contentErrorFactory.toFailState(dataLoading, dataStore.error)
                    }

                    DataStatus.LoadingStatus -> {
                        contentLoadFactory.create()
                    }

                    DataStatus.SuccessStatus -> {
                        if (currentTotalCount == 0) {
                            contentEmptyFactory.toEmptyStateUI(dataLoading)
                        } else {
                            contentLoadFactory.create()
                        }
                    }
                }
            } else {
                contentListFactory.createFailList(
                    dataLoading,
                    uiStates,
                )
            }
        }
            .onEach {
                // Because this is the only writer, the state that createModel reads for paging is
                // the same state the screen shows.
                contentState.value = it
            }
            .launchIn(scope)

        userBasicManager.accountFlow
            .distinctUntilChanged()
            .filterNotNull()
            .onEach {
                // Each distinct non-null account requests the list from its start, using params
                // built from the account alone.
                globalListUseCase.refresh(
                    HistoryConfigs.GetHistoryPAFailedParams(it)
                )
            }
            .launchIn(scope)

        // The refresh indicator ends once a new non-loading result arrives
        historyRepository.paFailedFlow
            .filter {
                it.status != DataResource.Status.LOADING
            }
            .distinctUntilChangedBy {
                // Keying on the timestamp means a result that is emitted again unchanged does not
                // clear the flag a second time.
                it.timestamp
            }
            .onEach {
                viewModelState.value = false
            }
            .launchIn(scope)

        userBasicManager.accountFlow
            .distinctUntilChanged()
            .filterNotNull()
            .onEach {
                globalListUseCase.refresh(
                    HistoryConfigs.GetHistoryPAFailedParams(it)
                )
            }.launchIn(scope)
    }

    fun createModel(
        inputStateHolder: ActionStateHolder
    ): HistoryFailModel {

        // Each call to createModel launches its own collectors in scope.
        inputStateHolder.outputFlow
            .onEach {
                // Set before the request so the refreshing flag reaches the factories while the
                // new page loads; emitting to a StateFlow does not suspend.
                viewModelState.emit(true)

                // No request is sent when userId is null.
                userBasicManager.userId?.let {
                    globalListUseCase.refresh(
                        HistoryConfigs.GetHistoryPAFailedParams(it)
                    )
                }
            }
            .launchIn(scope)

        // Retries the failed request if any, otherwise requests the page after the last item
        inputStateHolder.resultFlow.withLatestFrom(contentState) { _, contentState ->
            val listState = contentState as? FailedHistoryState.List ?: return@withLatestFrom null

            val errorEntry = listState.items.filterIsInstance<FailedHistoryItem.Error>()
            val baseEntry = errorEntry.lastOrNull()?.request

            val sybebexItems = listState.items.filterIsInstance<FailedHistoryItem.Sybebex>()
            // Builds a cursor from the last sybebex row's id and end time. It is null when
            // there is no userId or no such row.
            val lastItem = sybebexItems.map { item ->
                userBasicManager.userId?.let {
                    HistoryConfigs.GetHistoryPAFailedParams(
                        it,
                        item.localEndTime,
                        item.sybebexId
                    )
                }
            }.lastOrNull()
            // A pending error retry takes priority over the cursor, so a failed page is requested
            // again before any later page.
            baseEntry ?: lastItem
        }.filterNotNull()
            .onEach {
                globalListUseCase.refresh(it)
            }.launchIn(scope)

        return object : HistoryFailModel {
            // Exposed as a read-only Flow, and every model returned shares this one state.
            override val stateFlow: Flow<FailedHistoryState> = contentState
        }
    }
}
