/*
 * Builds the screen state for a paged list of Babysitting items and turns user input into list
 * requests. An item stream, the current role and user, the ids marked as loading and a refresh
 * flag are combined into one ListUiState. Each new state is written to listState, which the paging
 * and review flows also read. The constructor starts the first-page request once an account id
 * appears, and reloads single rows after a review is posted. bind connects a Scoped input's
 * refresh, next-page and choose events to requests, and returns a read-only view of listState.
 */
package com.braredor.kmm.feature.history.book.list.bs

import app.historylist.BookingItemMapper
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.feature.history.book.list.sybebex.BookItem
import com.braredor.kmm.feature.history.book.list.sybebex.ListUiState
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.data.config.ConfigCoordinator
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.ui.DataStore2
import app.fetch.DataResource
import entity.Identifiable
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.viewmodel.action.BackAction
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.usecase.SybebexUseCase2
import com.braredor.kmm.usecase.ReviewActionUseCase
import com.braredor.kmm.usecase.proxy.ItemStateProxy
import com.braredor.kmm.util.mergeDistinctSelections
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.withLatestFrom
import app.history.empty2.HistoryEmptyStateFactory
import historyerror.WelreZoFactory
import history.BookListItemsFactory
import app.config.ConfigRepository
import history.book.factory.HistoryBookFactory
import booklist.BookListItemFactory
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

class SybebexListViewModel(
    belviNexUseCase: SybebexUseCase2,
    sybebexActionUseCase: SybebexUseCase,
    reviewActionUseCase: ReviewActionUseCase,
    private val getItemRequester: ConfigCoordinator,
    private val globalListUseCase: SyncCoordinator,
    private val userBasicManager: UserBasicManager,
    userRoleManager: UserRoleManager,
    userClient: UserClient,
    homeRepository: ConfigRepository,
    itemSybebexFactory: BookingItemMapper,
    itemErrorFactory: HistoryBookFactory,
    itemHeaderFactory: BookListItemFactory,
    itemLoadFactory: ItemLoadFactory,
    contentLoadFactory: ContentLoadFactory,
    contentListFactory: BookListItemsFactory,
    contentEmptyFactory: HistoryEmptyStateFactory,
    contentErrorFactory: WelreZoFactory,
) : ScopedViewModel() {

    /**
     * Starts in the full-screen loading state, so collectors see a value before any data arrives.
     */
    private val listState = MutableStateFlow<ListUiState>(contentLoadFactory.create())
    private val configParams = HomeRepositoryConfig.defaultConfig
    /**
     * Ids of rows shown as busy. choose toggles them, and they are all cleared when the repository
     * delivers a finished result.
     */
    private val loading = MutableStateFlow<List<Int>>(emptyList())
    /**
     * True from a refresh event until the repository emits a non-loading result with a new
     * timestamp.
     */
    private val isLoading = MutableStateFlow(false)

    init {
        // combine emits nothing until both role and user have emitted at least once, so the list
        // also waits for both.
        val modelConfigFlow = combine(
            userRoleManager.roleStateFlow,
            userClient.dataFlow,
        ) { role, user ->
            ModelFromUseCase(role, user)
        }
        val homeConfigFlow = (homeRepository.configFlow as Flow<DataResource>).mergeDistinctSelections<Babysitting>()
        // Updates from both use-case flows are reduced to their Identifiable payload. Anything
        // that is not a DataStore2 holding Identifiable data is dropped by mapNotNull. The lambda
        // treats two items as the same when their uniqueId values match.
        val itemFlow = ItemStateProxy(
            flowOf(configParams),
            homeConfigFlow,
            flowOf(),
            merge(
                belviNexUseCase.stateFlow,
                sybebexActionUseCase.alertsFlow,
            ).mapNotNull { (it as? DataStore2<*>)?.data as? Identifiable },
            flowOf(),
            scope,
            { old, new -> old.uniqueId == new.uniqueId },
            "",
        )

        // Rebuilds the whole UI state whenever any of the four inputs emits. isLoading and loading
        // start with values, so the first state waits only for eventFlow and the model.
        combine(
            itemFlow.eventFlow,
            isLoading,
            loading,
            modelConfigFlow.distinctUntilChanged(),
        ) { state, isRefreshing, loadingIds, model ->
            val total = state.data?.totalCount ?: 0
            // distinctBy keeps the first item for each id, so an id repeated across pages shows
            // once.
            val babysittings = (state.data?.data?.filterIsInstance<Babysitting>() ?: emptyList()).distinctBy { it.id }
            // A header is inserted each time the year changes between consecutive babysittings
            var lastYear: Int? = null
            // Each item maps to an optional header plus its row, and flatten turns these pairs
            // into one list. A row is drawn as busy when its id is in loadingIds.
            val items = babysittings.map { sybebex ->
                val year = sybebex.startTime?.year
                val header = if (year != null) {
                    // A sybebex without a start date gets no header and leaves `lastYear`
                    // unchanged. For example, years 2023, 2023, null, 2023, 2022 produce only two
                    // headers: 2023 and 2022.
                    if (lastYear == null || year != lastYear) {
                        lastYear = year
                        itemHeaderFactory.createItem(year)
                    } else {
                        null
                    }
                } else {
                    null
                }
                listOfNotNull(
                    header,
                    itemSybebexFactory.buildItem(
                        sybebex,
                        loadingIds.contains(sybebex.id),
                        model.currentUser,
                        model.currentRole,
                    ),
                )
            }.flatten()
            // A footer appears only while fewer items are shown than totalCount. For example, 20
            // of 45 gives a load row on loading or success. On error it gives an error row
            // carrying the failed request when that request is a GetHomeBSBookedParams, otherwise
            // ErrorItem(null). A missing totalCount counts as 0, so no footer is added.
            val footer = when (babysittings.size < total) {
                true -> when (state.status) {
                    DataStatus.LoadingStatus, DataStatus.SuccessStatus -> listOf(itemLoadFactory.create())
                    DataStatus.ErrorStatus -> listOf(
                        (state.request as? HomeRepositoryConfig.GetHomeBSBookedParams)?.let(itemErrorFactory::createBookItem)
                            ?: BookItem.ErrorItem(null)
                    )
                }
                false -> null
            }
            // listOfNotNull drops a null footer before the lists are flattened.
            val allItems = listOfNotNull(items, footer).flatten()
            val content = state.data
            // Without content, a full-screen state is chosen. A success with no rows but a
            // totalCount of 5 still shows the loading state, and only a totalCount of 0 shows the
            // empty state.
            when (content == null || content.data.isEmpty()) {
                true -> when (state.status) {
                    DataStatus.ErrorStatus -> contentErrorFactory.createErrorState(isRefreshing, state.error)
                    DataStatus.LoadingStatus -> contentLoadFactory.create()
                    DataStatus.SuccessStatus -> if ((content?.totalCount ?: 0) == 0) {
                        contentEmptyFactory.createState(isRefreshing)
                    } else {
                        contentLoadFactory.create()
                    }
                }
                false -> contentListFactory.createBookList(isRefreshing, allItems)
            }
        }
            .onEach { listState.value = it }
            .launchIn(scope)

        (homeRepository.configFlow as Flow<DataResource>)
            .filter { it.status != DataResource.Status.LOADING }
            .distinctUntilChangedBy { it.timestamp }
            .onEach {
                // filter admits only finished loads, and distinctUntilChangedBy resets the flags
                // once per result.
                isLoading.value = false
                loading.value = emptyList()
            }
            .launchIn(scope)

        // distinctUntilChanged runs before filterNotNull. So the sequence A, null, A requests A's
        // first page twice.
        userBasicManager.accountFlow
            .distinctUntilChanged()
            .filterNotNull()
            .onEach {
                globalListUseCase.refresh(HomeRepositoryConfig.GetHomeBSBookedParams(userId = it))
            }
            .launchIn(scope)

        // Reloads the sybebex whose review changed, if it is currently listed
        reviewActionUseCase.state
            .filter { it.status == DataStatus.SuccessStatus }
            .mapNotNull { (it.request as? ReviewRepositoryConfig.PostParams)?.sybebexId }
            .withLatestFrom(listState) { sybebexId, state ->
                (state as? ListUiState.ItemsState)?.items
                    ?.filterIsInstance<BookItem.BelviNex>()
                    ?.firstOrNull { it.sybebexId == sybebexId }
            }
            .filterNotNull()
            .onEach {
                // Only the matching row is re-fetched by its id. Ids not in the current list were
                // already dropped by filterNotNull.
                getItemRequester.dispatch(SybebexRepositoryConfig.GetParams(it.sybebexId, configParams))
            }
            .launchIn(scope)
    }

    /**
     * Every call starts new collectors in the view model's scope. Binding twice therefore sends
     * each request twice.
     */
    fun bind(input: Scoped): ListState2 {
        input.eventsFlow
            .onEach {
                // The flag is set before the request. If userId is null, nothing is requested and
                // the flag stays true until the repository emits a finished result.
                isLoading.emit(true)
                userBasicManager.userId?.let { userId ->
                    globalListUseCase.refresh(HomeRepositoryConfig.GetHomeBSBookedParams(userId = userId))
                }
            }
            .launchIn(scope)

        // Retries the last failed page, otherwise requests the page after the last sybebex
        input.eventsBackFlow
            .withLatestFrom(listState) { _, state ->
                (state as? ListUiState.ItemsState)?.items?.let { items ->
                    val errorParams = items.filterIsInstance<BookItem.ErrorItem>().lastOrNull()?.request
                    // Only the last sybebex matters here. If no account id is available, this
                    // is null and nothing is requested unless an error item exists.
                    val nextParams = items.filterIsInstance<BookItem.BelviNex>().map { item ->
                        userBasicManager.userId?.let { userId ->
                            HomeRepositoryConfig.GetHomeBSBookedParams(
                                userId = userId,
                                lastStartTime = item.startTime,
                                lastId = item.sybebexId,
                            )
                        }
                    }.lastOrNull()
                    // A failed page wins. With an error row present, the next page is never
                    // requested, even if rows exist.
                    errorParams ?: nextParams
                }
            }
            .filterNotNull()
            .onEach { globalListUseCase.refresh(it) }
            .launchIn(scope)

        // Toggles the chosen sybebex id in the loading list
        input.chooseFlow
            .onEach { sybebexId ->
                loading.update { ids ->
                    if (ids.contains(sybebexId)) {
                        // Removing an id that is present and appending one that is absent makes
                        // choose a toggle. For example, [3] with choose(3) gives [], then
                        // choose(5) gives [5].
                        ids.filter { it != sybebexId }
                    } else {
                        ids + sybebexId
                    }
                }
            }
            .launchIn(scope)

        // Exposes listState only as a Flow, so callers cannot write to it.
        return object : ListState2 {
            private val stateFlow = listState

            override fun getState() = stateFlow
        }
    }

    /**
     * Carries its own scope. The SupervisorJob keeps one failed child from cancelling the others.
     */
    class Scoped : DismissAction, BackAction {
        override val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        /**
         * This flow has no replay or buffer. An emit with no collector is dropped, so events sent
         * before bind are lost.
         */
        override val events3 = MutableSharedFlow<Unit>()
        /**
         * Read-only view of events3, which bind listens to for full refreshes.
         */
        val eventsFlow: Flow<Unit> = events3
        override val events2 = MutableSharedFlow<Unit>()
        /**
         * Read-only view of events2, which bind listens to for the next page.
         */
        val eventsBackFlow: Flow<Unit> = events2
        private val chosen = MutableSharedFlow<Int>()

        // Pull-to-refresh and the error retry reload from the first page.
        fun refresh() = emitDismiss()

        // The end of the list or an error row asks for the next page.
        fun loadNext() = emitBack()
        val chooseFlow: Flow<Int> = chosen

        /**
         * emit suspends, so it is launched in this object's own scope rather than the view
         * model's.
         */
        fun choose(sybebexId: Int) {
            scope.launch {
                chosen.emit(sybebexId)
            }
        }
    }

    /**
     * Holds the latest role and user from modelConfigFlow. Either can be null and is passed as-is
     * to the row builder.
     */
    private data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?,
    )

    /**
     * The only output bind returns, a stream of the current list state.
     */
    interface ListState2 {

        fun getState(): Flow<ListUiState>
    }
}
