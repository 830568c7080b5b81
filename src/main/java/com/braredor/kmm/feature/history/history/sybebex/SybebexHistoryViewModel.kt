/*
 * Builds the screen state for a paged history list of Babysitting items and turns view actions
 * into repository requests. The constructor starts long-lived flows. Repository list state, the
 * current role and user, and three small state flows are combined into one HistoryState held in
 * contentState. The three flows are a loading flag, the expanded ids and the review-suggestion
 * ids. Repository results clear those three flows again, a known account triggers the first load,
 * and a successful review refetches its item. createContentState then links an ActionHandler's
 * event flows to reloads, next-page requests and the two id lists, and returns contentState to the
 * view.
 */
package com.braredor.kmm.feature.history.history.sybebex

import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.data.config.ConfigCoordinator
import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.viewmodel.action.BackAction
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.usecase.SybebexUseCase2
import com.braredor.kmm.usecase.ReviewActionUseCase
import com.braredor.kmm.usecase.proxy.ItemStateProxy
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.mergeDistinctSelections
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.ui.DataStore2
import entity.Identifiable
import com.braredor.kmm.util.withLatestFrom
import app.history.empty.EmptyHistoryStateFactory
import error.wording.WelreZoMapper
import feature.history.list.HistoryListStateFactory
import app.fetch.DataResource
import app.history.HistoryRepository2
import app.history.factory.BaseHistoryItemFactory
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
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.Babysitting
import app.model.Role
import app.model.User
import viewmodel.ScopedViewModel

/**
 * The injected factories turn repository data into the loading, list, empty and error screen
 * states and the header, row, footer and error rows; every collector below runs in scope.
 */
class SybebexHistoryViewModel constructor(
    historyRepository: HistoryRepository2,
    private val globalListUseCase: SyncCoordinator,
    private val userBasicManager: UserBasicManager,
    belviNexUseCase: SybebexUseCase2,
    sybebexActionUseCase: SybebexUseCase,
    reviewActionUseCase: ReviewActionUseCase,
    private val getItemRequester: ConfigCoordinator,
    userRoleManager: UserRoleManager,
    userClient: UserClient,
    contentLoadFactory: ContentLoadingFactory,
    contentListFactory: HistoryListStateFactory,
    contentEmptyFactory: EmptyHistoryStateFactory,
    contentErrorFactory: WelreZoMapper,
    itemSybebexFactory: BaseHistoryItemFactory,
    itemErrorFactory: ItemErrorFactory,
    itemHeaderFactory: ItemHeaderFactory,
    itemLoadFactory: ItemLoadingFactory
) : ScopedViewModel() {

    /**
     * Turns view callbacks into shared-flow events on its own scope, whose SupervisorJob keeps one
     * failed emit coroutine from cancelling the others.
     */
    class ActionHandler : BackAction, DismissAction {

        override val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

        /**
         * A MutableSharedFlow with no replay or buffer drops values emitted while nobody collects,
         * so events sent before createContentState starts collecting are lost.
         */
        override val events3 = MutableSharedFlow<Unit>()
        /**
         * Collected by createContentState, which sets the loading flag and requests the first
         * page.
         */
        val loadFlow: Flow<Unit> = events3

        override val events2 = MutableSharedFlow<Unit>()
        /**
         * Collected by createContentState to request the next page, not to remove anything.
         */
        val removeFlow: Flow<Unit> = events2

        // Pull-to-refresh and the error retry reload from the first page.
        fun refresh() = emitDismiss()

        // The end of the list or an error row asks for the next page.
        fun loadNextPage() = emitBack()

        /**
         * selectSybebex emits here, and each id is appended to idsState so that row shows
         * expanded.
         */
        private val _sybebexFlow = MutableSharedFlow<Int>()
        val sybebexFlow: Flow<Int> = _sybebexFlow

        /**
         * removeSybebex emits here, and the id is toggled in removedIdsState, which sets
         * suggestReview on that row.
         */
        private val _refreshFlow = MutableSharedFlow<Int>()
        val refreshFlow: Flow<Int> = _refreshFlow

        fun selectSybebex(sybebexId: Int) {
            // emit can suspend until collectors receive it, so it runs in a launched coroutine and
            // the caller returns at once.
            scope.launch {
                _sybebexFlow.emit(sybebexId)
            }
        }

        fun removeSybebex(sybebexId: Int) {
            scope.launch {
                _refreshFlow.emit(sybebexId)
            }
        }
    }

    /**
     * Returned to the view by createContentState, with contentState as its flow.
     */
    interface ContentState {
        val flow: Flow<HistoryState>
    }

    /**
     * A data class, so distinctUntilChanged drops repeated role and user pairs by value equality.
     */
    private data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?
    )

    /**
     * The same expand config goes to the proxy and to the single-item refetch after a review.
     */
    private val config = HistoryConfigs.fullConfig
    /**
     * Starts in the loading state so the view has a value before the first combine emission.
     */
    private val contentState: MutableStateFlow<HistoryState> =
        MutableStateFlow(contentLoadFactory.create())

    /**
     * True from a user refresh until the repository reports a non-loading result; drives
     * isRefreshing and is passed to the empty and error states.
     */
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val idsState: MutableStateFlow<List<Int>> = MutableStateFlow(emptyList())
    private val removedIdsState: MutableStateFlow<List<Int>> = MutableStateFlow(emptyList())

    init {
        val roleUser = combine(
            userRoleManager.roleStateFlow,
            userClient.dataFlow
        ) { _role, _user ->
            ModelFromUseCase(
                currentRole = _role,
                currentUser = _user
            )
        }.distinctUntilChanged()

        // combine emits only after all five flows have emitted once, then rebuilds the whole
        // HistoryState on any change.
        combine(
            ItemStateProxy(
                flowOf(config),
                historyRepository.bsFlow.mergeDistinctSelections<Babysitting>(),
                flowOf(),
                merge(
                    belviNexUseCase.stateFlow,
                    sybebexActionUseCase.sittersFlow
                ).mapNotNull { (it as? DataStore2<*>)?.data as? Identifiable },
                flowOf(),
                scope,
                { old, new -> old.uniqueId == new.uniqueId },
                ""
            ).eventFlow,
            loadingState,
            idsState,
            removedIdsState,
            roleUser
        ) { state, loading, ids, removedIds, model ->

            val stateListData = state.data
            // Missing data counts as a total of zero, which on success selects the empty state
            // below.
            val totalCount = stateListData?.totalCount ?: 0
            // Keeps the first item per sybebexId, so repeated items across loaded pages appear
            // once.
            val itemList =
                (stateListData?.data?.filterIsInstance<Babysitting>() ?: emptyList()).distinctBy { it.sybebexId }

            // A header goes before each item whose date differs from the last header's date
            var lastDate: Int? = null

            // Example: items ending in years A, A, B give header A, row, row, header B, row. Items
            // with no end time get no header and leave lastDate unchanged.
            val itemList1 =
                itemList.mapIndexed { index, item ->
                    val date = item.localEndTime?.year
                    val header = if (date != null && (lastDate == null || date != lastDate)) {
                        lastDate = date
                        itemHeaderFactory.create(date)
                    } else null

                    // The first row is always expanded; other rows only after selectSybebex.
                    listOfNotNull(
                        header,
                        itemSybebexFactory.create(
                            sybebex = item,
                            expandInfo = (index == 0) || ids.contains(item.sybebexId),
                            suggestReview = removedIds.contains(item.sybebexId),
                            user = model.currentUser
                        )
                    )
                }.flatten()

            // A footer row is shown only while fewer distinct items are loaded than totalCount; 20
            // of 25 gives a footer, 25 of 25 gives none.
            val itemList2 =
                if (itemList.size < totalCount) {
                    when (state.status) {
                        DataStatus.LoadingStatus, DataStatus.SuccessStatus -> listOf(itemLoadFactory.create())
                        // The error row keeps the failed request so the next-page handler can
                        // resend it.
                        DataStatus.ErrorStatus -> listOf(itemErrorFactory.create(state.request as? HistoryConfigs.GetHistoryBSParams))
                    }
                } else null

            val list = listOfNotNull(itemList1, itemList2).flatten()

            // Full-screen states apply only when nothing is loaded; once rows exist, loading and
            // errors appear as the footer row instead.
            if (stateListData == null || stateListData.data.isEmpty())
                when (state.status) {
                    DataStatus.ErrorStatus -> contentErrorFactory.createViewState(
                        shouldShowBack = loading,
                        errorInfo = state.error
                    )
                    DataStatus.LoadingStatus -> contentLoadFactory.create()
                    // Success with a total of 0 is the empty state; success with a non-zero total
                    // but no rows falls back to loading.
                    DataStatus.SuccessStatus -> if (totalCount == 0)
                        contentEmptyFactory.createEmptyState(isLoading = loading)
                    else
                        contentLoadFactory.create()
                }
            else
                contentListFactory.createHistoryListState(isRefreshing = loading, items = list)

        }
            .onEach {
                // The only writer of contentState; both withLatestFrom readers see this latest
                // value.
                contentState.value = it
            }
            .launchIn(scope)

        // Each settled response with a new timestamp ends the spinner and clears expansions and
        // suggestions, so they do not outlive a reload. Repeats with the same timestamp are
        // ignored.
        historyRepository.bsFlow
            .filter { it.status != DataResource.Status.LOADING }
            .distinctUntilChangedBy { it.timestamp }
            .onEach {
                loadingState.value = false
                idsState.value = emptyList()
                removedIdsState.value = emptyList()
            }
            .launchIn(scope)

        // distinctUntilChanged runs before filterNotNull, so the accounts A, null, A load the
        // first page twice, while A, A loads it once.
        userBasicManager.accountFlow
            .distinctUntilChanged()
            .filterNotNull()
            .onEach {
                // Only userId is set, so this asks for the first page.
                globalListUseCase.refresh(
                    params = HistoryConfigs.GetHistoryBSParams(
                        userId = it
                    ))
            }
            .launchIn(scope)

        // A finished review refreshes its sybebex only when that item is currently shown in a
        // list state. Otherwise the event is dropped.
        reviewActionUseCase.state
            .filter { it.status == DataStatus.SuccessStatus }
            .mapNotNull {
                (it.request as? ReviewRepositoryConfig.PostParams)?.sybebexId
            }
            .withLatestFrom(contentState) { sybebexId, state ->
                (state as? HistoryState.List)?.items
                    ?.filterIsInstance<HistoryItem.Sybebex>()
                    ?.firstOrNull { it.sybebexId == sybebexId }
            }
            .filterNotNull()
            .onEach { item ->
                getItemRequester.dispatch(
                    SybebexRepositoryConfig.GetParams(
                        sybebexId = item.sybebexId,
                        expand = config
                    )
                )
            }
            .launchIn(scope)
    }

    /**
     * Each call launches four collectors in scope for the given handler; a second call with the
     * same handler has every event handled twice.
     */
    fun createContentState(
        actions: ActionHandler
    ): ContentState {

        actions.loadFlow
            .onEach {
                // Set before the request so the view shows refreshing. Without a user id no
                // request is sent, and the flag stays true until the next settled repository
                // result.
                loadingState.emit(true)

                userBasicManager.userId?.let { userId ->
                    globalListUseCase.refresh(HistoryConfigs.GetHistoryBSParams(userId = userId))
                }
            }
            .launchIn(scope)

        // Loads the next page. The last error row's request is retried if one exists; otherwise
        // the last sybebex item's end time and id serve as the cursor. A missing user id
        // yields null and nothing is sent.
        actions.removeFlow
            .withLatestFrom(contentState) { _, state ->
                (state as? HistoryState.List)?.items?.let { items ->

                    val lastItems = items
                        .filterIsInstance<HistoryItem.Sybebex>()
                        .map { item ->
                            userBasicManager.userId?.let { userId ->
                                HistoryConfigs.GetHistoryBSParams(
                                    userId = userId,
                                    lastEndTime = item.localEndTime,
                                    lastId = item.sybebexId
                                )
                            }
                        }

                    // The list holds at most one footer row, so there is at most one error row,
                    // and lastOrNull takes it.
                    val errorItem = items
                        .filterIsInstance<HistoryItem.Error>().lastOrNull()

                    // Example: with no error row and a last row with id 42 and end time T, the
                    // request carries lastId 42 and lastEndTime T.
                    errorItem?.request ?: lastItems.lastOrNull()
                }
            }
            .filterNotNull()
            .onEach {
                globalListUseCase.refresh(params = it)
            }
            .launchIn(scope)

        // Expansions are only added here; a new repository result clears them.
        actions.sybebexFlow
            .onEach { sybebexId ->
                idsState.update {
                    // An id already present is appended again. Rows only check contains, so the
                    // duplicate has no effect.
                    it.toMutableList() + sybebexId
                }
            }
            .launchIn(scope)

        actions.refreshFlow
            .onEach { sybebexId ->
                removedIdsState.update {
                    // Toggles the id: a second remove of the same sybebex unhides it.
                    if(it.contains(sybebexId))
                        it.filter { id -> id != sybebexId }
                    else
                        it + sybebexId
                }
            }
            .launchIn(scope)

        return object : ContentState {
            // Every ContentState from this view model exposes the same StateFlow and so sees
            // identical state.
            override val flow: Flow<HistoryState> = contentState
        }
    }
}
