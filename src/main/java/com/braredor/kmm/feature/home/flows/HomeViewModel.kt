/*
 * Builds the home screen's content and snack streams from the user, role, card, sybebex, favorite
 * and config sources, and routes user input to the matching use cases. The init block wires every
 * source into `contentEvents` and `snackEvents` and keeps them running in `viewModelScope`. A
 * screen then calls `bind` with a `HomeActions`, whose flows are collected into requests,
 * refreshes, retries and selection changes. The returned `HomeStreams` exposes the two shared
 * flows. `loadingState` and `selectedSybebexIds` are shared between the two: `bind` sets them, and
 * a new home update from the repository resets both. `createHomeFlows` and `dispatchAction` reuse
 * the same sources and request handling for the babysitter home.
 */
package com.braredor.kmm.feature.home.flows

import app.sybebex.repository.SybebexRepository
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserCreditCardManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ConfigEntry as ActionRequest
import com.braredor.kmm.data.config.ApplicationConfig
import com.braredor.kmm.data.config.SybebexConfig
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.data.config.FavoriteConfig
import com.braredor.kmm.data.config.ConfigCoordinator
import com.braredor.kmm.data.config.ConfigMultiSource
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.data.config.ElderelConfig
import com.braredor.kmm.data.config.HomeConfig
import com.braredor.kmm.ui.viewmodel.action.RefreshAction
import com.braredor.kmm.ui.viewmodel.action.RetryAction
import com.braredor.kmm.usecase.ApplicationActionUseCase
import com.braredor.kmm.usecase.SybebexActionUseCase
import com.braredor.kmm.usecase.BelviNexUseCase
import com.braredor.kmm.usecase.CardActionUseCase
import com.braredor.kmm.usecase.FavoriteBabysitterActionUseCase
import com.braredor.kmm.usecase.FavoriteBabysitterSuggestedActionUseCase
import com.braredor.kmm.usecase.ElderelActionUseCase
import com.braredor.kmm.usecase.ElderelPendingActionUseCase
import com.braredor.kmm.usecase.ElderelSuggestedActionUseCase
import com.braredor.kmm.usecase.PaymentIntentActionUseCase
import com.braredor.kmm.usecase.ReviewActionUseCase
import com.braredor.kmm.usecase.list.CardListUseCase
import com.braredor.kmm.usecase.proxy.SybebexListProxy
import com.braredor.kmm.usecase.proxy.CardListProxy
import com.braredor.kmm.util.asTrigger
import com.braredor.kmm.util.debounced
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.resultEvents
import com.braredor.kmm.util.successEvents
import com.braredor.kmm.util.throttleFirst
import com.braredor.kmm.util.withLatestFrom
import app.home.list.HomeListFactory as ContentListFactory
import favorite.FavoriteRepository2 as FavoriteRepository
import app.config.ConfigRepository as HomeRepository
import app.fetch.DataResource as HomeUpdate
import app.home.applications.HomeStateBuilder as ItemSybebexFactory
import app.home.card.HomeCardFactory as ItemCardFactory
import itemerror.ItemErrorFactory
import app.strings.ItemHeaderFactory
import app.wording.WordingProvider as ItemIntroFactory
import itemload.ItemLoadFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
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
import app.expand.FrontSourceExpand as ListKey
import model.ListType
import app.model.Role
import app.model.User
import app.strings2.HomeItemFactory as SnackFactory
import viewmodel.ScopedViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.datetime.LocalDateTime
import com.braredor.kmm.feature.home.flows.ListState as HomeContent
import com.braredor.kmm.feature.home.flows.HomePaItem2 as HomeItem

class HomeViewModel(
    belviNexUseCase: BelviNexUseCase,
    cardListUseCase: CardListUseCase,
    private val cardActionUseCase: CardActionUseCase,
    private val applicationActionUseCase: ApplicationActionUseCase,
    private val sybebexActionUseCase: SybebexActionUseCase,
    reviewActionUseCase: ReviewActionUseCase,
    paymentIntentActionUseCase: PaymentIntentActionUseCase,
    private val getItemRequester: ConfigCoordinator,
    private val globalListUseCase: SyncCoordinator,
    private val favoriteBabysitterActionUseCase: FavoriteBabysitterActionUseCase,
    private val favoriteBabysitterSuggestedActionUseCase: FavoriteBabysitterSuggestedActionUseCase,
    private val elderelActionUseCase: ElderelActionUseCase,
    private val elderelPendingActionUseCase: ElderelPendingActionUseCase,
    private val elderelSuggestedActionUseCase: ElderelSuggestedActionUseCase,
    private val userBasicManager: UserBasicManager,
    userCreditCardManager: UserCreditCardManager,
    userRoleManager: UserRoleManager,
    userClient: UserClient,
    sybebexRepository: SybebexRepository,
    homeRepository: HomeRepository,
    favoriteRepository: FavoriteRepository,
    private val contentListFactory: ContentListFactory,
    snackFactory: SnackFactory,
    itemSybebexFactory: ItemSybebexFactory,
    itemCardFactory: ItemCardFactory,
    itemErrorFactory: ItemErrorFactory,
    itemHeaderFactory: ItemHeaderFactory,
    itemIntroFactory: ItemIntroFactory,
    itemLoadFactory: ItemLoadFactory
) : ScopedViewModel() {
    // No replay, so a snack emitted while no screen collects is dropped, and a late collector
    // never sees an earlier snack.
    private val snackEvents = MutableSharedFlow<HomeSnack>()
    // Replays the latest content, so a newly bound screen gets the current list at once, and the
    // `withLatestFrom` lookups in init and `bind` always have content to read once any has been
    // emitted.
    private val contentEvents = MutableSharedFlow<HomeContent>(replay = 1)
    // Only written by the sybebex state step in init.
    private val itemsState = MutableStateFlow<List<Any?>>(emptyList())
    // True from a pull-to-refresh in `bind` until the next home update arrives, and `bind` ignores
    // refreshes while it is true.
    private val loadingState = MutableStateFlow(false)
    // Ids toggled through `HomeActions.emitSybebexId(Int)`, cleared on every new home update.
    private val selectedSybebexIds = MutableStateFlow(emptyList<Int>())
    // The same key is passed to the sybebex list proxy, to `Selection` requests and to `GetItem`
    // requests, so all of them address one list.
    private val listKey: ListKey = HomeConfig.defaultKey()
    // The babysitter home's sources (createHomeFlows).
    private val babysitterHomeRepository = homeRepository
    private val babysitterCards = cardListUseCase
    // The flow reference is taken once at construction and reused for every `createHomeFlows`
    // call.
    private val babysitterUser = userClient.user
    private val babysitterRole = userRoleManager.role

    init {
        // `combine` emits only after role, user and credit card have each emitted once, so no
        // content is built before then.
        val models = combine(
            userRoleManager.role,
            userClient.user,
            userCreditCardManager.creditCardFlow()
        ) { role, user, creditCardId -> ModelFromUseCase(role, user, creditCardId) }
        // Passed to the sybebex proxy below as its trigger.
        val homeTrigger = homeRepository.updates.asTrigger()
        // Keeps the last non-empty list of loaded items
        val sybebexStates = SybebexListProxy(
            flowOf(listKey),
            homeTrigger,
            belviNexUseCase.itemResults,
            merge(belviNexUseCase.itemUpdates, sybebexActionUseCase.actionResults),
            sybebexActionUseCase.actionUpdates,
            viewModelScope,
            ListType.HOME.value(),
            ""
        ).state.onEach { resource ->
            val items = resource.data?.items
            // An empty or null list leaves the previous items in place, e.g. loaded [a, b]
            // followed by an empty result still holds [a, b].
            if (items != null && items.isNotEmpty()) {
                itemsState.update { items }
            }
        }
        // Only the card source, a fixed key and the action results feed this proxy, and the three
        // middle inputs are empty flows.
        val cardStates = CardListProxy(
            flowOf(CardConfig.key()),
            cardListUseCase.cards,
            flowOf(),
            flowOf(),
            flowOf(),
            cardActionUseCase.results,
            viewModelScope
        ).state
        // `scan` emits its empty seed first, so the `combine` below can emit before any action
        // happens. Each event appends its id, and duplicates are kept: events 4, 7, 4 give [4],
        // [4, 7], [4, 7, 4].
        val updatedSybebexIds = merge(
            sybebexActionUseCase.actionResults.map { it.sybebexId },
            sybebexActionUseCase.actionUpdates.map { it.sybebexId },
            belviNexUseCase.itemUpdates.map { it.sybebexId }
        ).scan(emptyList<Int>()) { ids, sybebexId -> ids + sybebexId }
        // Both sides start from an empty list through their `scan` seeds, so this emits ([], [])
        // right away. Favorite results without a babysitter id are dropped before they are
        // collected.
        val updates = combine(
            updatedSybebexIds,
            favoriteBabysitterActionUseCase.results
                .map { it.babysitterId }
                .filterNotNull()
                .scan(emptyList<Int>()) { ids, babysitterId -> ids + babysitterId }
        ) { sybebexIds, babysitterIds -> sybebexIds to babysitterIds }

        // A new home state ends the refresh and clears the selection
        homeRepository.updates
            .filterIsInstance<HomeUpdate>()
            .distinctUntilChanged { old, new -> old === new }
            .onEach {
                // Clearing the flag lets `bind` accept the next pull-to-refresh.
                loadingState.emit(false)
                // Any selection made before the new state is discarded.
                selectedSybebexIds.value = emptyList()
            }
            .launchIn(viewModelScope)

        // The inner `combine` builds the items in a fixed order: the load, error, intro and header
        // items, with null ones dropped, then the card items, then the sybebex items. The outer
        // `combine` pairs them with the loading flag. Both `distinctUntilChanged` steps skip a
        // rebuild or emission when the result equals the last one.
        combine(
            loadingState,
            combine(
                models.debounced(),
                sybebexStates,
                cardStates,
                selectedSybebexIds,
                updates
            ) { model, babysittings, cards, selectedIds, updatedIds ->
                listOfNotNull(
                    itemLoadFactory.create(babysittings),
                    itemErrorFactory.create(babysittings),
                    itemIntroFactory.create(model.currentUser),
                    itemHeaderFactory.create(model.currentUser, model.currentCreditCardId)
                ) + itemCardFactory.create(cards, model) +
                    itemSybebexFactory.create(babysittings, selectedIds, updatedIds, model)
            }.distinctUntilChanged()
        ) { loading, items -> contentListFactory.create(loading, items) }
            .distinctUntilChanged()
            .onEach { content -> contentEvents.emit(content) }
            .launchIn(viewModelScope)

        // Shows a snack once a sybebex request stops loading
        data class ResultState(val result: Any?, val wasLoading: Boolean, val isLoading: Boolean)

        // Each step records whether the previous state was loading. A snack is made only when a
        // loading state is followed by a non-loading one: loading, loading, done gives one snack
        // for done. The seed has no result and was not loading, so it never yields a snack.
        val sybebexSnacks = sybebexRepository.states
            .scan(ResultState(null, false, false)) { previous, result ->
                ResultState(result, previous.isLoading, result.isLoading)
            }
            .mapNotNull { state -> state.result.takeIf { state.wasLoading && !state.isLoading } }
            .map { result -> snackFactory.create(result) }
        // Updates, deletions and favorite additions and removals each turn their result events
        // into snacks through the same factory.
        val updateSnacks = sybebexRepository.updates.resultEvents().map { snackFactory.create(it) }
        val deletionSnacks = sybebexRepository.deletions.resultEvents().map { snackFactory.create(it) }
        // Regular and suggested favorite posts share one snack path.
        val additionSnacks = merge(favoriteRepository.postFlow, favoriteRepository.postSuggestedFlow)
            .resultEvents()
            .map { snackFactory.create(it) }
        val removalSnacks = favoriteRepository.deleteFlow.resultEvents().map { snackFactory.create(it) }
        val suggestedRemovals = favoriteRepository.deleteSuggestedFlow.resultEvents()
        // All six snack sources go through a single `throttleFirst` before reaching `snackEvents`.
        merge(
            sybebexSnacks,
            deletionSnacks,
            updateSnacks,
            additionSnacks,
            removalSnacks,
            suggestedRemovals.map { snackFactory.create(it) }
        )
            .throttleFirst { it }
            .onEach { snack -> snackEvents.emit(snack) }
            .launchIn(viewModelScope)

        // Reloads the sybebex item touched by a review, a payment or an application
        val reviewedSybebexIds = reviewActionUseCase.results.successEvents().map { it.sybebexId }
        // Payment results without data are dropped before their sybebex id is read.
        val paidSybebexIds = paymentIntentActionUseCase.results.successEvents()
            .mapNotNull { it.data }
            .map { it.sybebexId }
        // Accept and decline results are handled alike, and only successes reach the reload below.
        val applicationResults = merge(
            applicationActionUseCase.acceptResults,
            applicationActionUseCase.declineResults
        ).successEvents()
        // An id leads to a `GetItem` request only when the latest content is `Loaded` and holds a
        // `BelviNex` item with that id. Ids not on screen, or any id while content isn't loaded,
        // are dropped.
        merge(reviewedSybebexIds, paidSybebexIds, applicationResults.map { it.sybebexId })
            .withLatestFrom(contentEvents) { sybebexId, content ->
                (content as? HomeContent.Loaded)?.items
                    ?.filterIsInstance<HomeItem.BelviNex>()
                    ?.firstOrNull { it.id == sybebexId }
            }
            .filterNotNull()
            .onEach { item -> getItemRequester.request(SybebexConfig.GetItem(item.id, listKey)) }
            .launchIn(viewModelScope)

        // Each successful item result triggers a home refresh for the current user, and nothing
        // happens while the user id is null.
        belviNexUseCase.itemResults.successEvents()
            .mapNotNull { userBasicManager.userId }
            .onEach { userId -> globalListUseCase.refresh(HomeConfig.Request(userId)) }
            .launchIn(viewModelScope)

        // Because `distinctUntilChanged` runs before `filterNotNull`, ids 5, null, 5 refresh twice
        // for user 5. A repeated 5 with no null between refreshes only once.
        userBasicManager.userIdFlow
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { userId ->
                globalListUseCase.refresh(HomeConfig.Request(userId))
                // Each new user id refreshes both the home list and the card list.
                globalListUseCase.refresh(CardConfig.ListRequest(userId))
            }
            .launchIn(viewModelScope)
    }

    // Every call launches a new set of collectors in `viewModelScope` that live as long as the
    // view model, so each bound `HomeActions` is handled on its own and binding the same one twice
    // handles its events twice.
    fun bind(input: HomeActions): HomeStreams {
        input.refreshes
            .filter { !loadingState.value }
            .onEach {
                // The flag is set before the request, so refreshes arriving meanwhile are filtered
                // out. A missing user id sends the request with 0.
                loadingState.emit(true)
                globalListUseCase.refresh(HomeConfig.Request(userBasicManager.userId ?: 0))
            }
            .launchIn(viewModelScope)

        // Retries the failed request shown in the content, else reloads the last sybebex
        input.retries
            .withLatestFrom(contentEvents) { _, content ->
                val items = (content as? HomeContent.Loaded)?.items ?: return@withLatestFrom null
                // A shown error's request wins over a sybebex reload. Both take the last
                // matching item in list order.
                val errorRequest = items.filterIsInstance<HomeItem.ErrorItem>().lastOrNull()?.request
                // Every `BelviNex` item maps to a request, or to null when there is no user id,
                // and `lastOrNull` takes the last mapped entry. With user 12 and items with ids 4
                // and 9, the request is for sybebex 9 with item 9's status.
                val sybebexRequest = items.filterIsInstance<HomeItem.BelviNex>()
                    .map { item ->
                        userBasicManager.userId?.let { userId ->
                            HomeConfig.Request(userId, status = item.status, sybebexId = item.id)
                        }
                    }
                    .lastOrNull()
                // If the content isn't `Loaded`, or neither request exists, the lambda yields null
                // and the `filterNotNull` below drops the retry.
                errorRequest ?: sybebexRequest
            }
            .filterNotNull()
            .onEach { request -> globalListUseCase.refresh(request) }
            .launchIn(viewModelScope)

        // Each `as?` check runs on its own, so a request that is an instance of several of these
        // types reaches every matching handler, and one matching none is ignored.
        input.requests
            .onEach { request ->
                (request as? FavoriteConfig.Action)?.let { favoriteBabysitterActionUseCase.request(it) }
                (request as? FavoriteConfig.SuggestedAction)?.let { favoriteBabysitterSuggestedActionUseCase.request(it) }
                (request as? ElderelConfig.Action)?.let { elderelActionUseCase.request(it) }
                (request as? ElderelConfig.PendingAction)?.let { elderelPendingActionUseCase.request(it) }
                (request as? ElderelConfig.SuggestedAction)?.let { elderelSuggestedActionUseCase.request(it) }
                (request as? CardConfig.Action)?.let { cardActionUseCase.request(it) }
                (request as? CardConfig.ListRequest)?.let { globalListUseCase.refresh(it) }
            }
            .launchIn(viewModelScope)

        // A missing user id sends the selection with 0.
        input.sybebexIds
            .map { sybebexId -> SybebexConfig.Selection(userBasicManager.userId ?: 0, sybebexId, listKey) }
            .onEach { selection -> sybebexActionUseCase.request(selection) }
            .launchIn(viewModelScope)

        // Each id becomes an action request, the same path `dispatchAction`'s caller uses through
        // `setSybebexId`.
        input.sybebexActionIds
            .map { sybebexId -> SybebexConfig.Action(sybebexId) }
            .onEach { action -> sybebexActionUseCase.request(action) }
            .launchIn(viewModelScope)

        input.applicationIds
            .map { applicationId -> ApplicationConfig.Action(applicationId) }
            .onEach { action -> applicationActionUseCase.request(action) }
            .launchIn(viewModelScope)

        // Toggles the sybebex id in the selection
        input.toggledSybebexIds
            .onEach { sybebexId ->
                selectedSybebexIds.update { ids ->
                    val list = ids.toMutableList()
                    // Builds a new list either way, so the state flow sees a new value: [3, 5]
                    // toggling 5 gives [3], and toggling 7 gives [3, 5, 7].
                    if (list.contains(sybebexId)) {
                        list.filter { it != sybebexId }
                    } else {
                        list + sybebexId
                    }
                }
            }
            .launchIn(viewModelScope)

        // Both getters return the view model's shared flows, so every bound screen reads the same
        // content and snacks.
        return object : HomeStreams {
            private val items = contentEvents
            private val snacks = snackEvents

            override fun getItems(): Flow<HomeContent> = items
            override fun getSnacks(): Flow<HomeSnack> = snacks
        }
    }

    // Requests from the babysitter home's rows go through the same request handling as bind's.
    private val rowActions by lazy { HomeActions().also { bind(it) } }

    // A row's list page (a day's or the favorites' next sybebex) loads at once; any other request
    // goes through the request handling.
    fun dispatchAction(config: ActionRequest?) {
        // `ConfigMultiSource` requests refresh directly. Any other request goes through the lazily
        // bound `rowActions`, and the first such call is what runs `bind` for it.
        when (config) {
            null -> Unit
            is ConfigMultiSource -> globalListUseCase.refresh(config)
            else -> rowActions.emitRequest(config)
        }
    }

    /** The babysitter home's topbar and content, driven by its input, kept while [scope] (the view's) lives. */
    fun createHomeFlows(input: ActionHandler, scope: CoroutineScope): BabysitterHomeFlows = BabysitterHomeFlows(
        babysitterHomeRepository,
        globalListUseCase,
        userBasicManager,
        sybebexActionUseCase,
        babysitterCards,
        babysitterUser,
        babysitterRole,
        input,
        scope,
    )

    /**
     * The babysitter home's input: retry and pull-to-refresh, the list leaving the top, the day
     * picked, the end of the list, a row swiped away (hide or decline), its confirmation once the
     * snackbar is dismissed, and its undo.
     */
    class ActionHandler : RefreshAction, RetryAction {
        // Each handler has its own scope, and every emit below runs in a coroutine launched in it,
        // so callers never suspend.
        override val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        override val refreshRequests = MutableSharedFlow<Unit>()
        override val refreshes: Flow<Unit> = refreshRequests
        override val retryRequests = MutableSharedFlow<Unit>()
        override val retries: Flow<Unit> = retryRequests
        // Starts as true and is updated directly without launching a coroutine.
        val isOnTop = MutableStateFlow(true)
        // These shared flows have no replay, so an event emitted before a collector subscribes is
        // lost.
        val days = MutableSharedFlow<LocalDateTime>()
        val nextItems = MutableSharedFlow<Unit>()
        val removedSybebexIds = MutableSharedFlow<Int>()
        val confirmedRemovals = MutableSharedFlow<Pair<Int, Boolean>>()
        val restoredSybebexIds = MutableSharedFlow<Int>()

        // `retry` and `refresh` delegate to the emit functions that `RetryAction` and
        // `RefreshAction` provide.
        fun retry() = emitRetry()

        fun refresh() = emitRefresh()

        fun onTopsChanged(isOnTop: Boolean) {
            this.isOnTop.value = isOnTop
        }

        fun onDayChanged(day: LocalDateTime) {
            scope.launch { days.emit(day) }
        }

        fun loadNextItem() {
            scope.launch { nextItems.emit(Unit) }
        }

        fun onSybebexIdClicked(sybebexId: Int) {
            scope.launch { removedSybebexIds.emit(sybebexId) }
        }

        // The flag is the one the fragment's swipe gave (true for a decline swipe, false for hide).
        fun onFavoriteSectionToggled(sybebexId: Int, isHide: Boolean) {
            // Sends the id paired with the flag on `confirmedRemovals`.
            scope.launch { confirmedRemovals.emit(sybebexId to isHide) }
        }

        fun onSybebexRemoved(sybebexId: Int) {
            // Despite the name, this emits on `restoredSybebexIds`.
            scope.launch { restoredSybebexIds.emit(sybebexId) }
        }
    }

    class HomeActions : RefreshAction, RetryAction {
        /**
         * Each instance has its own emitting scope, while `bind` collects its flows in
         * `viewModelScope`.
         */
        override val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        override val refreshRequests = MutableSharedFlow<Unit>()
        override val refreshes: Flow<Unit> = refreshRequests
        override val retryRequests = MutableSharedFlow<Unit>()
        override val retries: Flow<Unit> = retryRequests
        private val toggledSybebexIdEvents = MutableSharedFlow<Int>()
        val toggledSybebexIds: Flow<Int> = toggledSybebexIdEvents
        private val requestEvents = MutableSharedFlow<ActionRequest>()
        val requests: Flow<ActionRequest> = requestEvents
        private val sybebexActionIdEvents = MutableSharedFlow<Int>()
        val sybebexActionIds: Flow<Int> = sybebexActionIdEvents
        private val applicationIdEvents = MutableSharedFlow<Int>()
        val applicationIds: Flow<Int> = applicationIdEvents
        private val sybebexIdEvents = MutableSharedFlow<Int>()
        val sybebexIds: Flow<Int> = sybebexIdEvents

        fun emitSybebexId(sybebexId: Int?) {
            // A null id is ignored. Being a nullable parameter, this is the overload that feeds
            // `sybebexIds` and so sends a `Selection` request in `bind`.
            sybebexId ?: return
            scope.launch { sybebexIdEvents.emit(sybebexId) }
        }

        fun emitApplicationId(applicationId: Int?) {
            // A null id is ignored, and otherwise the id becomes an `ApplicationConfig.Action` in
            // `bind`.
            applicationId ?: return
            scope.launch { applicationIdEvents.emit(applicationId) }
        }

        fun emitSybebexActionId(sybebexId: Int?) {
            // A null id is ignored, and otherwise the id becomes a `SybebexConfig.Action` in
            // `bind`.
            sybebexId ?: return
            scope.launch { sybebexActionIdEvents.emit(sybebexId) }
        }

        /**
         * Overload for a non-null Int: a call with an Int toggles the selection, while a call with
         * an Int? goes to emitSybebexId above and sends a Selection request.
         */
        fun emitSybebexId(sybebexId: Int) {
            // Feeds `toggledSybebexIds`, which adds the id to or removes it from
            // `selectedSybebexIds`.
            scope.launch { toggledSybebexIdEvents.emit(sybebexId) }
        }

        fun emitRequest(request: ActionRequest) {
            // Emits on `requests`, where `bind` sends the request to the use case matching its
            // type.
            scope.launch { requestEvents.emit(request) }
        }

        // The parent home fragment's call forms: resume / pull-to-refresh, the end of the list,
        // a review expanded, and the unbook / end confirmations.
        fun onCreate() = emitRefresh()

        /**
         * Emits on `retries`, so `bind`'s retry handling runs.
         */
        fun onDestroy() = emitRetry()

        /**
         * The argument is a non-null Int, so this resolves to the toggling overload, not to the
         * Selection one.
         */
        fun emitSybebexIdPrimitive(sybebexId: Int) = emitSybebexId(sybebexId)

        /**
         * Alias of `emitApplicationId`, so a null id is dropped.
         */
        fun setApplicationId(applicationId: Int?) = emitApplicationId(applicationId)

        /**
         * Alias of `emitSybebexActionId`, so a non-null id becomes a sybebex action request.
         */
        fun setSybebexId(sybebexId: Int?) = emitSybebexActionId(sybebexId)
    }

    data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?,
        val currentCreditCardId: Int?
    ) {
        /**
         * Leaves the credit card id null.
         */
        constructor(role: Role?, user: User?) : this(role, user, null)

        /**
         * These three getters are aliases that return the constructor values unchanged.
         */
        val role: Role? get() = currentRole
        val user: User? get() = currentUser
        val creditCardId: Int? get() = currentCreditCardId
    }

    // The active sybebex id, whether it has a record, and the switch flag (ButtonStateReducer).
    data class ActiveState(val activeId: Int?, val hasRecord: Boolean, val flag: Boolean)

    // `getItems` replays the latest content to a new collector, while `getSnacks` delivers only
    // snacks emitted after collection starts.
    interface HomeStreams {
        fun getItems(): Flow<HomeContent>
        fun getSnacks(): Flow<HomeSnack>
    }
}
