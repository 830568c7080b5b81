/*
 * Builds the past-success history screen as a paged list of babysittings with year headers,
 * expansion and selection flags, favorite status and a loading or error footer, and publishes it
 * as a PaSuccessState in localStateFlow. The init block combines the history item states, the
 * current user model, favorites and two local id lists, and rebuilds the whole state whenever any
 * of them emits. SybebexActions carries UI events as shared flows. createModel subscribes to those
 * events to start refreshes, request further pages, forward favorite requests and update the id
 * lists, then returns the state flow. A finished history load resets the refresh flag and both id
 * lists. A successful review or a succeeded payment intent re-requests that single sybebex, but
 * only while it is shown in a list state.
 */
package com.braredor.kmm.feature.history.history.past.success

import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserCreditCardManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.data.config.ConfigCoordinator
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.viewmodel.action.BackAction
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.usecase.SybebexUseCase2
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.PaymentIntentActionUseCase
import com.braredor.kmm.usecase.ReviewActionUseCase
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import com.braredor.kmm.usecase.proxy.ItemStateProxy
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.mergeDistinctSelections
import entity.Identifiable
import com.braredor.kmm.util.withLatestFrom
import historyempty.EmptyWordingFactory
import wording.BackendWordingErrorMapper
import history.success.HistorySuccessFactory
import app.expand.FrontSourceExpand
import app.fetch.DataResource
import app.history.HistoryRepository2 as HistoryRepository
import app.history.success.AbstractSuccessItemFactory
import app.history.success2.SuccessItemFactory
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.Babysitting
import app.model.Role
import app.model.User
import app.model.PaymentIntent
import viewmodel.ScopedViewModel
import com.braredor.kmm.ui.DataStatus.DataStatusCompanion.toUiStatus

/**
 * All constructor parameters are used when the init block runs. globalListUseCase,
 * userBasicManager and favoriteBabysitterActionUseCase are kept as properties because createModel
 * also calls them.
 */
class PastSuccessViewModel(
    historyRepository: HistoryRepository,
    sybebexActionUseCase: SybebexUseCase,
    belviNexUseCase: SybebexUseCase2,
    reviewActionUseCase: ReviewActionUseCase,
    paymentIntentActionUseCase: PaymentIntentActionUseCase,
    private val getItemRequester: ConfigCoordinator,
    private val globalListUseCase: SyncCoordinator,
    private val userBasicManager: UserBasicManager,
    userRoleManager: UserRoleManager,
    currentUserUseCase: CurrentUserUseCase,
    userCreditCardManager: UserCreditCardManager,
    private val favoriteBabysitterActionUseCase: FavoriteUseCase,
    contentLoadFactory: ContentLoadFactory,
    contentListFactory: HistorySuccessFactory,
    contentEmptyFactory: EmptyWordingFactory,
    contentErrorFactory: BackendWordingErrorMapper,
    itemSybebexFactory: AbstractSuccessItemFactory,
    itemErrorFactory: SuccessItemFactory,
    itemHeaderFactory: ItemHeaderFactory,
    itemLoadFactory: ItemLoadFactory,
) : ScopedViewModel() {

    /**
     * Each instance owns its own scope. Every emit is launched there, so callers never suspend.
     * The shared flows have no replay, so events sent before createModel subscribes are lost.
     */
    class SybebexActions : DismissAction, BackAction {

        /**
         * SupervisorJob keeps one failed emission coroutine from cancelling the scope and every
         * later emission.
         */
        override val scope: CoroutineScope =
            CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

        override val events3: MutableSharedFlow<Unit> = MutableSharedFlow()
        /**
         * createModel listens here to flag a refresh and reload the first page.
         */
        val onDismiss: Flow<Unit> = events3

        override val events2: MutableSharedFlow<Unit> = MutableSharedFlow()
        /**
         * createModel listens here to retry a failed page or fetch the page after the last
         * sybebex.
         */
        val onBack: Flow<Unit> = events2

        // Pull-to-refresh and the error retry restart loading.
        fun onStart() = emitDismiss()

        // The end of the list or an error row asks for the next page.
        fun onStop() = emitBack()

        /**
         * Ids from here are appended to reviewList, which marks those sybebexes as expanded.
         */
        private val _selectSybebex = MutableSharedFlow<Int>()
        val selectSybebexFlow: Flow<Int> = _selectSybebex

        /**
         * Ids from here are toggled in contentListFlow, which marks those sybebexes as selected.
         */
        private val _rateSybebex = MutableSharedFlow<Int>()
        val rateSybebexFlow: Flow<Int> = _rateSybebex

        /**
         * Only AppConfig.FavoriteParam entries are acted on. Any other ConfigEntry is dropped.
         */
        private val _requestFlow = MutableSharedFlow<ConfigEntry>()
        val requestFlow: Flow<ConfigEntry> = _requestFlow

        fun selectSybebex(sybebexId: Int) {
            scope.launch {
                _selectSybebex.emit(sybebexId)
            }
        }

        fun submitRequest(request: ConfigEntry) {
            scope.launch {
                _requestFlow.emit(request)
            }
        }

        fun rateSybebex(sybebexId: Int) {
            scope.launch {
                _rateSybebex.emit(sybebexId)
            }
        }
    }

    /**
     * The same config is used for the history list and for single sybebex reloads, so a
     * reloaded item matches the list's shape.
     */
    private val defaultConfig: FrontSourceExpand = HistoryConfigs.paConfig

    /**
     * Besides holding the published state, this is read through withLatestFrom by paging and by
     * both reload pipelines. Those only act while a ListState is held.
     */
    private val localStateFlow = MutableStateFlow<PaSuccessState>(contentLoadFactory.createLoadState())

    /**
     * Passed to the factories as isRefreshing. It is set to true by onDismiss and cleared by the
     * next finished history load.
     */
    private val loadingHandler = MutableStateFlow(false)

    /**
     * Selecting an id twice stores it twice. contains() treats that the same as once.
     */
    private val reviewList = MutableStateFlow<List<Int>>(emptyList())

    private val contentListFlow = MutableStateFlow<List<Int>>(emptyList())

    init {
        // combine emits only after role, user and card have each emitted once. Until then the list
        // is never built and the initial load state stays.
        val userModelFlow = combine(
            userRoleManager.roleStateFlow,
            currentUserUseCase.flow,
            userCreditCardManager.creditCardFlow(),
        ) { role, user, creditCardId ->
            ModelFromUseCase(currentRole = role, currentUser = user, currentCreditCardId = creditCardId)
        }

        val pastHistoryFlow = historyRepository.paSuccessFlow.mergeDistinctSelections<Babysitting>()

        // Single-sybebex results from both use cases are narrowed to Identifiable and compared by
        // uniqueId. Each event supplies the data, totalCount, status, request and error read
        // below.
        val itemStateEventsFlow = ItemStateProxy(
            flowOf(defaultConfig),
            pastHistoryFlow,
            flowOf(),
            merge(belviNexUseCase.stateFlow, sybebexActionUseCase.sittersFlow).mapNotNull { (it as? DataStore2<*>)?.data as? Identifiable },
            flowOf(),
            scope,
            { old, new -> old.uniqueId == new.uniqueId },
            "",
        ).eventFlow

        // Keeps only the latest favorite status for each babysitter id
        val favoriteListStateFlow = favoriteBabysitterActionUseCase.favoriteItems
            .mapNotNull { item ->
                (item.request as? AppConfig.AddFavoriteParam)?.let { Pair(item.status.toUiStatus(), it.babysitterId) }
            }
            .scan(emptyList<Pair<UIStatus, Int>>()) { favorites, favorite ->
                favorites.filter { it.second != favorite.second } + favorite
            }

        // combine waits for all five inputs before its first emission. favoriteListStateFlow does
        // not hold this up, because scan emits its empty seed at once.
        combine(
            itemStateEventsFlow,
            loadingHandler,
            combine(reviewList, contentListFlow) { reviewIds, contentIds -> reviewIds to contentIds },
            favoriteListStateFlow,
            userModelFlow.distinctUntilChanged(),
        ) { state, isRefreshing, (reviewIds, contentIds), favorites, model ->
            val total = state.data?.totalCount ?: 0
            // distinctBy keeps the first occurrence of each id. This deduplicated size is what
            // gets compared with totalCount for the footer.
            val babysittings = (state.data?.data?.filterIsInstance<Babysitting>() ?: emptyList()).distinctBy { it.id }
            // This is captured and changed inside mapIndexed, so headers depend on the items being
            // mapped in order.
            var lastHeaderKey: Int? = null
            val items = babysittings.mapIndexed { index, sybebex ->
                // A header is inserted each time the key changes between consecutive babysittings
                val headerKey = sybebex.localEndTime?.year
                // A sybebex without a date gets no header and leaves the last key unchanged.
                // For years 2023, 2023, null, 2023, 2022, headers appear only before the first
                // item and before 2022.
                val header = if (headerKey != null) {
                    if (lastHeaderKey == null || headerKey != lastHeaderKey) {
                        lastHeaderKey = headerKey
                        itemHeaderFactory.create(headerKey)
                    } else {
                        null
                    }
                } else {
                    null
                }
                // The first sybebex is always expanded. The others are expanded only after
                // being selected, until the next finished history load clears the list.
                val isExpanded = index == 0 || reviewIds.contains(sybebex.id)
                // isSelected comes from the rate toggles, while isExpanded comes from the
                // selections.
                val isSelected = contentIds.contains(sybebex.id)
                // The scan keeps one entry per babysitter id, so this finds the latest status.
                // null means no favorite action has been seen for that babysitter.
                val favorite = favorites.firstOrNull { it.second == sybebex.babysitterId }
                // listOfNotNull drops a missing header, and flatten places each header just before
                // its item.
                listOfNotNull(
                    header,
                    itemSybebexFactory.createSuccessItem(
                        sybebex,
                        favorite?.first,
                        isExpanded,
                        isSelected,
                        model.currentUser,
                        model.currentRole,
                        model.currentCreditCardId,
                    ),
                )
            }.flatten()

            // More pages remain: append a loading or an error item
            val footerItems = when (babysittings.size < total) {
                // For example, with 20 babysittings loaded and a totalCount of 45, a Loading or
                // Success status shows a loader row. An Error status shows an error row built from
                // the failed params. If those params are not GetHistoryPASuccessParams,
                // ErrorItem(null) is used instead, and onBack then falls back to the last-item
                // cursor.
                true -> when (state.status) {
                    DataStatus.LoadingStatus, DataStatus.SuccessStatus -> listOf(itemLoadFactory.create())
                    DataStatus.ErrorStatus -> listOf(
                        (state.request as? HistoryConfigs.GetHistoryPASuccessParams)?.let(itemErrorFactory::createSuccessItem)
                            ?: PaSuccessItem.ErrorItem(null)
                    )
                }
                // When all items are loaded, null adds no footer, because listOfNotNull discards
                // it.
                false -> null
            }

            val allItems = listOfNotNull(items, footerItems).flatten()
            val data = state.data
            // Emptiness is checked on the raw data before filtering. A Success with totalCount 0
            // shows the empty state, while a Success with no rows but totalCount 5 keeps the load
            // state.
            when (data == null || data.data.isEmpty()) {
                true -> when (state.status) {
                    DataStatus.ErrorStatus -> contentErrorFactory.createSuccessState(isRefreshing, state.error)
                    DataStatus.LoadingStatus -> contentLoadFactory.createLoadState()
                    DataStatus.SuccessStatus ->
                        if ((data?.totalCount ?: 0) == 0) contentEmptyFactory.createState(isRefreshing)
                        else contentLoadFactory.createLoadState()
                }
                // Any non-empty data yields a list state, even when the list holds only a footer.
                false -> contentListFactory.createSuccessState(isRefreshing, allItems)
            }
        }
            .onEach { localStateFlow.value = it }
            .launchIn(scope)

        // A finished history load ends the refresh and clears the local id lists
        historyRepository.paSuccessFlow
            .filter { it.status != DataResource.Status.LOADING }
            .distinctUntilChangedBy { it.timestamp }
            .onEach {
                // The timestamp check stops repeated emissions of the same finished result from
                // resetting again. Clearing reviewList leaves only the first sybebex expanded.
                loadingHandler.value = false
                reviewList.value = emptyList()
                contentListFlow.value = emptyList()
            }
            .launchIn(scope)

        // Each distinct non-null account requests the first page, with no cursor. Because
        // distinctUntilChanged runs before filterNotNull, the sequence A, null, A refreshes twice.
        userBasicManager.accountFlow
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { userId ->
                globalListUseCase.refresh(HistoryConfigs.GetHistoryPASuccessParams(userId))
            }
            .launchIn(scope)

        // Reloads a displayed sybebex once it has been reviewed
        reviewActionUseCase.state
            .filter { it.status == DataStatus.SuccessStatus }
            .mapNotNull { (it.request as? ReviewRepositoryConfig.PostParams)?.sybebexId }
            .withLatestFrom(localStateFlow) { sybebexId, state ->
                (state as? PaSuccessState.ListState)?.items
                    ?.filterIsInstance<PaSuccessItem.BelviNex>()
                    ?.firstOrNull { it.sybebexId == sybebexId }
            }
            .filterNotNull()
            .onEach { item ->
                getItemRequester.dispatch(
                    SybebexRepositoryConfig.GetParams(item.sybebexId, defaultConfig)
                )
            }
            .launchIn(scope)

        // Reloads a displayed sybebex once its payment intent has succeeded
        paymentIntentActionUseCase.state
            .mapNotNull { it.data as? PaymentIntent }
            .filter { it.status == "succeeded" }
            .mapNotNull { it.sybebexId }
            .withLatestFrom(localStateFlow) { sybebexId, state ->
                (state as? PaSuccessState.ListState)?.items
                    ?.filterIsInstance<PaSuccessItem.BelviNex>()
                    ?.firstOrNull { it.sybebexId == sybebexId }
            }
            .filterNotNull()
            .onEach { item ->
                getItemRequester.dispatch(
                    SybebexRepositoryConfig.GetParams(item.sybebexId, defaultConfig)
                )
            }
            .launchIn(scope)
    }

    /**
     * Each call launches its own collectors in the view model's scope, so every call adds another
     * subscriber to the given inputs.
     */
    fun createModel(input: SybebexActions): ModelSource {

        input.onDismiss
            .onEach {
                // If userId is null, no refresh is sent, and the flag stays true until a later
                // finished load.
                loadingHandler.emit(true)
                userBasicManager.userId?.let { userId ->
                    globalListUseCase.refresh(HistoryConfigs.GetHistoryPASuccessParams(userId))
                }
            }
            .launchIn(scope)

        // Retries the failed page, otherwise requests the page after the last sybebex
        input.onBack
            .withLatestFrom(localStateFlow) { _, state ->
                (state as? PaSuccessState.ListState)?.items?.let { items ->
                    val errorParams = items.filterIsInstance<PaSuccessItem.ErrorItem>().lastOrNull()?.request
                    // Builds params from the last sybebex's cursor and id. If there is no
                    // current user id, the last entry is null and nothing is loaded.
                    val lastPageParams = items.filterIsInstance<PaSuccessItem.BelviNex>()
                        .map { item ->
                            userBasicManager.userId?.let { userId ->
                                HistoryConfigs.GetHistoryPASuccessParams(userId, item.localEndTime, item.sybebexId)
                            }
                        }
                        .lastOrNull()
                    // A retry takes priority over the next page. For example, items [BelviNex 1,
                    // BelviNex 2, ErrorItem(req)] resend req. With ErrorItem(null), params are
                    // built from BelviNex 2's localEndTime and id. Non-list states give null,
                    // which filterNotNull drops.
                    errorParams ?: lastPageParams
                }
            }
            .filterNotNull()
            .onEach { params -> globalListUseCase.refresh(params) }
            .launchIn(scope)

        // update applies the change atomically and always stores a new list, so the combined state
        // sees the change.
        input.selectSybebexFlow
            .onEach { sybebexId ->
                reviewList.update { it.toMutableList() + sybebexId }
            }
            .launchIn(scope)

        input.requestFlow
            .onEach { request ->
                (request as? AppConfig.FavoriteParam)?.let {
                    // Results return through favoriteItems, but only AddFavoriteParam requests
                    // affect the favorite status shown.
                    favoriteBabysitterActionUseCase.updateFavorite(it)
                }
            }
            .launchIn(scope)

        // Toggles the sybebex id in the list
        input.rateSybebexFlow
            .onEach { sybebexId ->
                contentListFlow.update { ids ->
                    if (ids.contains(sybebexId)) ids.filter { it != sybebexId }
                    else ids + sybebexId
                }
            }
            .launchIn(scope)

        // Collectors receive the current state first, then every rebuild.
        return object : ModelSource {
            override val state = localStateFlow
        }
    }

    /**
     * Exposes the screen state to the UI layer as a read-only Flow.
     */
    interface ModelSource {
        val state: Flow<PaSuccessState>
    }

    /**
     * Data-class equality lets distinctUntilChanged on userModelFlow skip rebuilds when role, user
     * and card are unchanged.
     */
    private data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?,
        val currentCreditCardId: Int?,
    )
}
