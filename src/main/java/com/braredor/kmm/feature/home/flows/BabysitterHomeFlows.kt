package com.braredor.kmm.feature.home.flows

import app.adjust.WordingProvider as AdjustItemFactory
import app.config.ConfigRepository
import app.fetch.DataResource
import app.fetch.DataResource.Companion.toUiStatus
import app.history.label.HomeSection
import app.home.HomeMapper
import app.home.cards.CardListUIFactory
import app.home.state.HomeStateFactory
import app.model.Card
import app.model.InfoList
import app.model.Role
import app.model.Sybebex
import app.model.SybebexDay
import app.model.User
import app.sybebex.home.BelviNexFactory as MoreItemFactory
import calendar.DayLabelProvider
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserControlPanelManager
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.feature.home.sybebex.HomeBottomSheetState
import com.braredor.kmm.feature.home.sybebex.HomeContentCombiner
import com.braredor.kmm.feature.home.sybebex.HomeItem
import com.braredor.kmm.feature.home.sybebex.Topbar
import com.braredor.kmm.feature.home.sybebex.TripleCombiner
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.usecase.list.CardListUseCase
import emptystate.EmptyState
import error.home.BackendErrorStateFactory
import home.favorite.HomeFavoriteFactory
import home.items.HomeItemsBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sybebex.card.SybebexCardFactory

/**
 * The babysitter home: the favorite parents' sybebex and the open sybebex day by day, from the
 * home repository's favorites, days and day pages, with the home cards on top. A swiped row leaves
 * the list at once, comes back on undo, and its hide or decline is sent once the snackbar goes.
 * The row factories are the ones the home module binds.
 */
class BabysitterHomeFlows(
    private val homeRepository: ConfigRepository,
    private val globalListUseCase: SyncCoordinator,
    private val userBasicManager: UserBasicManager,
    private val sybebexActionUseCase: SybebexUseCase,
    cardListUseCase: CardListUseCase,
    user: Flow<User?>,
    role: Flow<Role?>,
    input: HomeViewModel.ActionHandler,
    scope: CoroutineScope,
) : KoinComponent {
    // The date and model of each day shown, by its id, in the order the days came.
    private val dayDates = LinkedHashMap<String, kotlinx.datetime.LocalDate>()
    private val dayModels = LinkedHashMap<String, SybebexDay>()

    private val sybebexFactory: SybebexCardFactory by inject()
    private val moreItemFactory: MoreItemFactory by inject()
    private val dayLabels: DayLabelProvider by inject()
    private val favoriteFactory: HomeFavoriteFactory by inject()
    private val adjustItemFactory: AdjustItemFactory by inject()
    private val cardsFactory: CardListUIFactory by inject()
    private val errorItemFactory: HomeMapper by inject()
    private val topbarFactory: HomeSection by inject()
    private val contentCombiner by lazy {
        HomeContentCombiner(
            getKoin().get<BackendErrorStateFactory>(),
            getKoin().get<HomeItemsBuilder>(),
            getKoin().get<HomeStateFactory>(),
            getKoin().get<EmptyState>(),
        )
    }

    val eventsFlow: Flow<Topbar?> = flowOf(topbarFactory.create())

    private val favorites: StateFlow<DataStore2<DataList>> = homeRepository.settingsFlow.filterIsInstance<DataResource>()
        .pages { (it.request as? HomeRepositoryConfig.GetHomeBSFavoritesParams)?.lastId == null }
        .stateIn(scope, SharingStarted.Eagerly, DataStore2(null, DataStatus.LoadingStatus, null, InitRequest))

    private val days: StateFlow<DataStore2<Map<String, DataStore2<DataList>>>> = merge(
        homeRepository.regionsFlow.filterIsInstance<DataResource>().map { true to it },
        homeRepository.featuresFlow.filterIsInstance<DataResource>().map { false to it },
    ).scan(DataStore2<Map<String, DataStore2<DataList>>>(null, DataStatus.LoadingStatus, null, InitRequest)) { current, (isRange, resource) ->
        if (isRange) onDays(current, resource) else onDayPage(current, resource)
    }.stateIn(scope, SharingStarted.Eagerly, DataStore2(null, DataStatus.LoadingStatus, null, InitRequest))

    // Swiped ids that are not back by an undo.
    private val removedIds = merge(
        input.removedSybebexIds.map { it to true },
        input.restoredSybebexIds.map { it to false },
    ).scan(emptySet<Int>()) { ids, (id, removed) -> if (removed) ids + id else ids - id }

    private val isRefreshing = merge(
        merge(input.refreshes, input.retries).map { true },
        days.filter { it.status != DataStatus.LoadingStatus }.map { false },
    ).onStart { emit(false) }

    val itemsFlow: Flow<HomeBottomSheetState> = combine(
        combine(favorites, days, cardListUseCase.items) { favorites, days, cards -> Triple(favorites, days, cards) },
        combine(user, role, removedIds) { user, role, removed -> Triple(user, role, removed) },
        isRefreshing,
        input.isOnTop,
    ) { (favorites, days, cards), (user, role, removed), refreshing, isOnTop ->
        val items = buildItems(favorites, days, cards.data?.data?.filterIsInstance<Card>(), user, role, removed)
        val stores = Triple(favorites, DataStore2<Map<*, DataStore2<DataList>>>(days.data, days.status, days.error, days.request), cards)
        contentCombiner(stores, refreshing, isOnTop, items, true)
    }

    init {
        merge(flowOf(Unit), input.refreshes, input.retries)
            .onEach { refresh() }
            .launchIn(scope)
        // The home's day, offer count and saved filter: a filter saved after the one the feed was
        // loaded with (the control panel) reloads the home, as a refresh does.
        val controlPanels = getKoin().get<UserControlPanelManager>().controlPanelChangeFlow.filterNotNull().distinctUntilChanged().drop(1)
        combine(flowOf(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())), flowOf(null), controlPanels, TripleCombiner())
            .onEach { refresh() }
            .launchIn(scope)
        // The end of the list asks for the days after the last one shown.
        input.nextItems
            .onEach {
                dayDates.values.lastOrNull()?.let { lastDay ->
                    globalListUseCase.refresh(HomeRepositoryConfig.GetHomeBSDays2Params(lastDay, isTopRequest = false))
                }
            }
            .launchIn(scope)
        // A day picked in the calendar loads the days from it.
        input.days
            .onEach { day -> globalListUseCase.refresh(HomeRepositoryConfig.GetHomeBSDays2Params(day.date, isTopRequest = true)) }
            .launchIn(scope)
        // true comes from a decline swipe, false from a hide swipe.
        input.confirmedRemovals
            .onEach { (sybebexId, isDecline) ->
                sybebexActionUseCase.onParamsChanged(
                    if (isDecline) SybebexRepositoryConfig.ActionDeclineParams(sybebexId)
                    else SybebexRepositoryConfig.ActionHideParams(sybebexId)
                )
            }
            .launchIn(scope)
    }

    private fun refresh() {
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        globalListUseCase.refresh(HomeRepositoryConfig.GetHomeBSDays2Params(today, isTopRequest = true))
        userBasicManager.userId?.let { userId ->
            globalListUseCase.refresh(HomeRepositoryConfig.GetHomeBSFavoritesParams(userId))
            globalListUseCase.refresh(CardRepositoryConfig.GetAllParams(userId))
        }
    }

    /** A range of days: a top request starts the days over, a later one adds its days. */
    private fun onDays(
        current: DataStore2<Map<String, DataStore2<DataList>>>,
        resource: DataResource
    ): DataStore2<Map<String, DataStore2<DataList>>> {
        val isTop = (resource.request as? HomeRepositoryConfig.GetHomeBSDays2Params)?.isTopRequest != false
        val received = (resource.data as? List<*>)?.filterIsInstance<SybebexDay>()
        if (isTop && received != null) {
            dayDates.clear()
            dayModels.clear()
        }
        val shown = if (isTop && received != null) emptyMap() else current.data.orEmpty()
        val added = received.orEmpty().associate { day -> day.id to day.toStore(resource) }
        return DataStore2(shown + added, resource.status.toUiStatus(), resource.error?.type, resource.request)
    }

    /** The next page of one day: its rows are added to that day. */
    private fun onDayPage(
        current: DataStore2<Map<String, DataStore2<DataList>>>,
        resource: DataResource
    ): DataStore2<Map<String, DataStore2<DataList>>> {
        val dayId = (resource.request as? HomeRepositoryConfig.GetHomeBSDayParams)?.day ?: return current
        val shown = current.data.orEmpty()
        val before = shown[dayId]?.data ?: return current
        val page = resource.data as? InfoList
        val rows = before.data + page?.data.orEmpty().filterNotNull()
            .filter { row -> before.data.none { (it as? Sybebex)?.sybebexId == (row as? Sybebex)?.sybebexId } }
        val list = before.copy(data = rows, totalCount = page?.totalCount ?: before.totalCount)
        return current.copy(data = shown + (dayId to DataStore2(list, resource.status.toUiStatus(), resource.error?.type, resource.request)))
    }

    private fun buildItems(
        favorites: DataStore2<DataList>,
        days: DataStore2<Map<String, DataStore2<DataList>>>,
        cards: List<Card>?,
        user: User?,
        role: Role?,
        removed: Set<Int>,
    ): List<HomeItem> {
        val items = mutableListOf<HomeItem>()
        items += adjustItemFactory.toWording()
        cardsFactory.createCardList(cards, user, role)?.let { items += it }
        val favoriteRows = favorites.data?.data.orEmpty().filterIsInstance<Sybebex>().filter { it.sybebexId !in removed }
        if (favoriteRows.isNotEmpty()) {
            items += dayLabels.favoriteItem()
            items += favoriteRows.map { sybebexFactory.createItemWithoutDay(it, user, it.isHidden == true) }
            val total = favorites.data?.totalCount ?: 0
            if (favorites.status == DataStatus.LoadingStatus) items += favoriteFactory.createFavoriteItem()
            else if (total > favoriteRows.size) {
                items += moreItemFactory.createFavoriteItem(total - favoriteRows.size, favoriteRows.last(), userBasicManager.userId)
            }
        }
        days.data.orEmpty().forEach { (dayId, store) ->
            val day = dayModels[dayId] ?: return@forEach
            val rows = store.data?.data.orEmpty().filterIsInstance<Sybebex>().filter { it.sybebexId !in removed }
            if (rows.isEmpty()) return@forEach
            items += dayLabels.labelForDay(day)
            items += rows.map { sybebexFactory.createItem(day, it, user, it.isHidden == true) }
            val total = store.data?.totalCount ?: 0
            if (store.status == DataStatus.LoadingStatus) items += favoriteFactory.createDayItem(day)
            else if (total > rows.size) items += moreItemFactory.createSybebexDayItem(day, rows.last(), total - rows.size)
        }
        when (days.status) {
            DataStatus.LoadingStatus -> items += HomeItem.LoadDaysItem()
            DataStatus.ErrorStatus -> errorItemFactory.wrap(days.request as? HomeRepositoryConfig.GetHomeBSDays2Params)?.let { items += it }
            DataStatus.SuccessStatus -> Unit
        }
        return items
    }

    // The pages of one list merged: a first page starts it over, a later one adds the rows not
    // shown yet; a loading or failed page keeps the rows.
    private fun Flow<DataResource>.pages(isFirstPage: (DataResource) -> Boolean): Flow<DataStore2<DataList>> =
        scan(DataStore2<DataList>(null, DataStatus.LoadingStatus, null, InitRequest)) { current, resource ->
            val page = resource.data as? InfoList
            val rows = page?.data?.filterNotNull()
            val shown = if (isFirstPage(resource) && rows != null) emptyList() else current.data?.data.orEmpty()
            val merged = shown + rows.orEmpty().filter { row ->
                shown.none { (it as? Sybebex)?.sybebexId == (row as? Sybebex)?.sybebexId }
            }
            DataStore2(
                DataList(merged, null, resource.parameter as? Int, resource.pageId, resource.section, merged.size,
                    page?.totalCount ?: current.data?.totalCount ?: merged.size, resource.timestamp ?: 0L),
                resource.status.toUiStatus(), resource.error?.type, resource.request
            )
        }

    private fun SybebexDay.toStore(resource: DataResource): DataStore2<DataList> {
        dayModels[id] = this
        dayDates[id] = day.date
        val rows = babysittings?.data?.filterNotNull().orEmpty()
        return DataStore2(
            DataList(rows, babysittingsId, null, null, id, rows.size, babysittings?.totalCount ?: rows.size, resource.timestamp ?: 0L),
            resource.status.toUiStatus(), resource.error?.type, resource.request
        )
    }
}
