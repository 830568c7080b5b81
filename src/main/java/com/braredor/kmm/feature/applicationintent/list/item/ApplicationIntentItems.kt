/*
 * Builds the rows of an application intent list screen in three sections, keyed "smart_alert",
 * "relation_in_common" and "other". ApplicationIntentItems watches the repository and keeps only
 * the updates for the bound item id in each section. Each section's state is wrapped in an
 * ItemStateProxy and combined with that section's expanded flag, the bound id and the current role
 * and user. buildSectionItems turns the result into header, divider, item and footer rows, and the
 * three sections are joined and replayed to the screen through listState. bindInput must be called
 * to set currentId and countState, start the first three refreshes and connect the screen's
 * events; until countState holds a value, the combined list emits nothing. The small helper
 * classes filter DataResource2 streams by section or by request index, emit fixed booleans, or
 * build items for one section.
 */
package com.braredor.kmm.feature.applicationintent.list.item

import app.expand.matches
import app.fetch.DataResource2
import app.intent.divider.ApplicationIntentDividerFullDataUI
import app.intent.error.ApplicationIntentListItemError
import app.model.ApplicationIntent
import app.model.Role
import app.model.User
import app.soldenor.SoldeNorItem
import app.soldenor.SoldeNorItemFactory
import appintent.list.ApplicationIntentItemFactory
import appintent.list.ApplicationIntentOtherItem
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig.GetParams
import com.braredor.kmm.ui.DataStore2
import relationincommon.RelationInCommonFactory
import relationincommon.RelationInCommonItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.cover.ApplicationIntentPlaceItem
import app.account.isAccepted
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataState
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.viewmodel.action.BackAction
import com.braredor.kmm.usecase.ApplicationIntentUseCase
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import com.braredor.kmm.usecase.proxy.ItemStateProxy
import com.braredor.kmm.util.asSectionFlow
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.dropRepeats
import com.braredor.kmm.util.requestChanges
import com.braredor.kmm.util.shareLatest
import com.braredor.kmm.util.withLatestFrom
import app.intent.divider.ApplicationIntentListItem
import app.intent.error.ApplicationIntentListItemFactory
import app.intent.expand.ExpandTextProvider
import app.intent.header.ApplicationIntentHeaderFactory
import load.LoadFactory
import margin.MarginDivider
import margin.MarginDividerFactory
import app.repository.intent.ApplicationIntentRepository
import viewmodel.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Exposes, through instance, a two-argument predicate that returns true for every pair of
 * ApplicationIntent values, so any equality check that uses it treats all pairs as equal.
 */
class AlwaysTrueComparator {
    private fun alwaysTrue(
        a: ApplicationIntent,
        b: ApplicationIntent,
    ): Boolean {
        return true
    }

    companion object {
        /**
         * The reference is bound to one AlwaysTrueComparator, created when the companion object is
         * first loaded.
         */
        val instance = AlwaysTrueComparator()::alwaysTrue
    }
}

/**
 * Same predicate as AlwaysTrueComparator: every pair of intents counts as equal.
 */
class AlwaysTrueSecondComparator {
    private fun alwaysTrue(
        a: ApplicationIntent,
        b: ApplicationIntent,
    ): Boolean {
        return true
    }

    companion object {
        val instance = AlwaysTrueSecondComparator()::alwaysTrue
    }
}

/**
 * Same predicate again: true for any two intents.
 */
class AlwaysTrueThirdComparator {
    private fun alwaysTrue(
        a: ApplicationIntent,
        b: ApplicationIntent,
    ): Boolean {
        return true
    }

    companion object {
        val instance = AlwaysTrueThirdComparator()::alwaysTrue
    }
}

/**
 * Usable as a flow body: emits exactly one true to the given collector and then returns.
 */
class TrueEmitter {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(true)
    }
}

/**
 * Emits exactly one false to the collector and returns.
 */
class FalseEmitter {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}

/**
 * Behaves the same as FalseEmitter: a single false.
 */
class FalseEmitterAlt {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}

/**
 * Pairs a role and a user into RoleUserPair; the role comes first, matching the constructor's
 * order.
 */
class ModelCombiner {
    suspend operator fun invoke(
        role: Role,
        user: User,
    ): ApplicationIntentItems.RoleUserPair {
        return ApplicationIntentItems.RoleUserPair(role, user)
    }
}

/**
 * Joins a, b and c in that order into a new mutable list and then drops a leading
 * ApplicationIntentDividerFullDataUI. For example, [divider, header] + [] + [item] becomes
 * [header, item].
 */
class ApplicationIntentListItemMerger {
    suspend operator fun invoke(
        a: ArrayList<Any>,
        b: ArrayList<Any>,
        c: ArrayList<Any>,
    ) = listOf(a, b, c).flatten().toMutableList()
        .let { all ->
            // The list never starts with a divider.
            if (all.firstOrNull() is ApplicationIntentDividerFullDataUI) {
                // Only the first element is checked and removed, so if the list starts with two
                // dividers, the second one stays at the front.
                all.removeAt(0)
            }
            all
        }
}

/**
 * Holds one sybebexId and one role/user pair, and hands each ApplicationIntent to the factory with
 * them; the nullable result is returned unchanged.
 */
class RelationInCommonCreator(
    private val relationInCommonFactory: RelationInCommonFactory,
    private val sybebexId: Int,
    private val model: ApplicationIntentItems.RoleUserPair,
) {
    /**
     * All three creators pass the same sybebexId, user and role, and differ only in the
     * factory.
     */
    fun createItem(it: ApplicationIntent): ApplicationIntentPlaceItem? =
        relationInCommonFactory(it, sybebexId, model.currentUser, model.currentRole)
}

/**
 * Same shape as RelationInCommonCreator, but uses the "other" item factory.
 */
class OtherItemCreator(
    private val otherFactory: ApplicationIntentItemFactory,
    private val sybebexId: Int,
    private val model: ApplicationIntentItems.RoleUserPair,
) {
    fun createItem(it: ApplicationIntent): ApplicationIntentPlaceItem? =
        otherFactory(it, sybebexId, model.currentUser, model.currentRole)
}

/**
 * Same shape again, using the SoldeNor item factory.
 */
class SoldeNorCreator(
    private val soldeNorFactory: SoldeNorItemFactory,
    private val sybebexId: Int,
    private val model: ApplicationIntentItems.RoleUserPair,
) {
    fun createItem(it: ApplicationIntent): ApplicationIntentPlaceItem? =
        soldeNorFactory(it, sybebexId, model.currentUser, model.currentRole)
}

class ConfigItemPicker(
    private val input: ApplicationIntentItems.InputActions,
) {
    // Picks the request of the first error item, else builds one from the first item of each kind.
    suspend operator fun invoke(
        result: Unit,
        list: List<Any?>?,
    ): GetParams? {
        // An error item's stored request wins outright, even when items of other kinds are
        // present.
        val error = list?.filterIsInstance<ApplicationIntentListItemError>()?.firstOrNull()?.request
        val other = list?.filterIsInstance<ApplicationIntentOtherItem>()?.firstOrNull()
            ?.let { GetParams(input.itemId, "other", it.infoDataUI.id) }
        val relationInCommon = list?.filterIsInstance<RelationInCommonItem>()?.firstOrNull()
            ?.let { GetParams(input.itemId, "relation_in_common", it.info.id) }
        val soldeNor = list?.filterIsInstance<SoldeNorItem>()?.firstOrNull()
            ?.let { GetParams(input.itemId, "smart_alert", it.info.id) }
        // The order is fixed as error, other, relation_in_common, smart_alert, no matter where
        // items sit in the list. For example, [SoldeNorItem id 5, OtherItem id 9] gives
        // GetParams(itemId, "other", 9). A null list, or one with no matching items, gives null.
        return error ?: other ?: relationInCommon ?: soldeNor
    }
}

/**
 * Turns each DataStore2 value from the wrapped flow into one true, one for one; if the upstream
 * emits nothing, this flow emits nothing.
 */
class ItemFlow(
    private val flow: Flow<DataStore2<*>>,
) : Flow<Boolean> {
    /**
     * The flow is cold: each collect starts a fresh collection of the wrapped flow.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(ItemFlowCollector(collector))

    class ItemFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<DataStore2<*>> {
        override suspend fun emit(value: DataStore2<*>) {
            collector.emit(true)
        }
    }
}

class SettingFilterCollector(
    private val collector: FlowCollector<DataResource2>,
) : FlowCollector<DataResource2> {
    // Passes on only the results whose request matches the default config.
    override suspend fun emit(value: DataResource2) {
        // Every upstream request must be a GetParams; any other type fails the cast and ends the
        // collection with an exception.
        val request = value.request as GetParams
        if (request.value.matches(ApplicationIntentRepositoryConfig.defaultConfig)) {
            collector.emit(value)
        }
    }
}

/**
 * Passes on only values whose request rawSection is exactly "other"; the comparison is plain,
 * case-sensitive string equality.
 */
class OtherTypeCollector(
    private val collector: FlowCollector<DataResource2>
) : FlowCollector<DataResource2> {

    override suspend fun emit(value: DataResource2) {
        val params = value.request as ApplicationIntentRepositoryConfig.GetParams
        if (params.rawSection == "other") {
            collector.emit(value)
        }
    }
}

/**
 * Applies SettingFilterCollector to the upstream, so only results whose request matches the
 * default config get through; each collect re-collects the upstream.
 */
class ForwardingItemFlow(
    private val upstream: Flow<DataResource2>
) : Flow<DataResource2> {

    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        upstream.collect(
            SettingFilterCollector(collector)
        )
    }
}

/**
 * Passes on only results whose request rawSection is "smart_alert".
 */
class SoldeNorItemFlow(
    private val upstream: Flow<DataResource2>
) : Flow<DataResource2> {

    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        upstream.collect(SoldeNorCollector(collector))
    }

    private class SoldeNorCollector(
        private val collector: FlowCollector<DataResource2>
    ) : FlowCollector<DataResource2> {

        override suspend fun emit(value: DataResource2) {
            val params = value.request as ApplicationIntentRepositoryConfig.GetParams

            if (params.rawSection == "smart_alert") {
                collector.emit(value)
            }
        }
    }
}

/**
 * Applies the same default-config match as SettingFilterCollector, written out in its own private
 * collector.
 */
class ActionAvailableItemFlow(
    private val upstream: Flow<DataResource2>
) : Flow<DataResource2> {

    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        upstream.collect(
            ActionAvailableCollector(collector)
        )
    }

    private class ActionAvailableCollector(
        private val collector: FlowCollector<DataResource2>
    ) : FlowCollector<DataResource2> {

        override suspend fun emit(value: DataResource2) {
            val params = value.request as ApplicationIntentRepositoryConfig.GetParams

            if (
                params
                    .value
                    .matches(config = ApplicationIntentRepositoryConfig.defaultConfig)
            ) {
                collector.emit(value)
            }
        }
    }
}

/**
 * Same default-config filter as ActionAvailableItemFlow.
 */
class ActionAvailableFlowB(
    private val upstream: Flow<DataResource2>
) : Flow<DataResource2> {

    override suspend fun collect(
        collector: FlowCollector<DataResource2>
    ) {
        upstream.collect(
            ActionAvailableFlowBCollector(collector)
        )
    }

    private class ActionAvailableFlowBCollector(
        private val collector: FlowCollector<DataResource2>
    ) : FlowCollector<DataResource2> {
        override suspend fun emit(value: DataResource2) {
            if (
                (value.request as ApplicationIntentRepositoryConfig.GetParams)
                    .value
                    .matches(config = ApplicationIntentRepositoryConfig.defaultConfig)
            ) {
                collector.emit(value)
            }
        }
    }
}

/**
 * Passes on only results whose request rawSection is "relation_in_common".
 */
class RelationInCommonItemFlow(
    private val upstream: Flow<DataResource2>
) : Flow<DataResource2> {

    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        upstream.collect(
            RelationInCommonCollector(collector)
        )
    }

    private class RelationInCommonCollector(
        private val collector: FlowCollector<DataResource2>
    ) : FlowCollector<DataResource2> {

        override suspend fun emit(value: DataResource2) {
            val params = value.request as ApplicationIntentRepositoryConfig.GetParams

            if (params.rawSection == "relation_in_common") {
                collector.emit(value)
            }
        }
    }
}

/**
 * Passes on only values whose request index equals items.getCurrentId(). The id is read again for
 * each value, so a new binding applies from the next value on, and while no id is bound every
 * value is dropped.
 */
class ItemSlotFilterFlow(
    private val upstream: Flow<DataResource2>,
    private val items: ApplicationIntentItems
) : Flow<DataResource2> {

    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        upstream.collect(
            ItemSlotFilterCollector(collector, items)
        )
    }

    private class ItemSlotFilterCollector(
        private val collector: FlowCollector<DataResource2>,
        private val items: ApplicationIntentItems
    ) : FlowCollector<DataResource2> {

        override suspend fun emit(value: DataResource2) {
            val id = (value.request as ApplicationIntentRepositoryConfig.GetParams).index
            val currentId = items.getCurrentId()
            // A null currentId never matches, even if index itself is null.
            if (currentId != null && id == currentId) {
                collector.emit(value)
            }
        }
    }
}

/**
 * Same rule as ItemSlotFilterFlow: keep a value only when its request index equals the bound id.
 */
class ItemSlotMatchFlow(
    private val upstream: Flow<DataResource2>,
    private val items: ApplicationIntentItems
) : Flow<DataResource2> {

    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        upstream.collect(
            ItemSlotMatchCollector(collector, items)
        )
    }

    private class ItemSlotMatchCollector(
        private val collector: FlowCollector<DataResource2>,
        private val items: ApplicationIntentItems
    ) : FlowCollector<DataResource2> {

        override suspend fun emit(value: DataResource2) {
            val id = (value.request as ApplicationIntentRepositoryConfig.GetParams).index
            val currentId = items.getCurrentId()
            if (currentId != null && id == currentId) {
                collector.emit(value)
            }
        }
    }
}

/**
 * Same id match again; the brackets around the comparison do not change the result.
 */
class ItemIdMatchFlow(
    private val upstream: Flow<DataResource2>,
    private val items: ApplicationIntentItems
) : Flow<DataResource2> {

    override suspend fun collect(
        collector: FlowCollector<DataResource2>
    ) {

        upstream.collect(
            ItemIdMatchCollector(collector, items)
        )
    }

    private class ItemIdMatchCollector(
        private val collector: FlowCollector<DataResource2>,
        private val items: ApplicationIntentItems
    ) : FlowCollector<DataResource2> {

        override suspend fun emit(value: DataResource2) {
            val id = (value.request as ApplicationIntentRepositoryConfig.GetParams).index
            val currentId = items.getCurrentId()
            if (currentId != null && (id == currentId)) {
                collector.emit(value)
            }
        }
    }
}

/**
 * Constructor parameters that are not properties, such as userRoleManager, currentUserUseCase and
 * the three section factories, are read only while init builds the pipeline.
 */
class ApplicationIntentItems(
    private val applicationIntentRepository: ApplicationIntentRepository,
    private val applicationIntentItemUseCase: ApplicationIntentUseCase,
    userRoleManager: UserRoleManager,
    currentUserUseCase: CurrentUserUseCase,
    private val globalListUseCase: SyncCoordinator,
    private val fullDividerFactory: ApplicationIntentListItem,
    private val marginDividerFactory: MarginDividerFactory,
    soldeNorFactory: SoldeNorItemFactory,
    relationInCommonFactory: RelationInCommonFactory,
    otherFactory: ApplicationIntentItemFactory,
    private val errorFactory: ApplicationIntentListItemFactory,
    private val headerFactory: ApplicationIntentHeaderFactory,
    private val loadFactory: LoadFactory,
    private val textMoreFactory: applicationintent2.ApplicationIntentListItemFactory,
    private val textExpandFactory: ExpandTextProvider,
) : ScopedViewModel() {

    /**
     * Wraps the screen's event flows and merges each one with a private MutableSharedFlow, so
     * values from either source reach the same consumers.
     */
    class InputActions(
        itemId: Int,
        soldeNorExpand: Flow<Unit>,
        relationInCommonExpand: Flow<Unit>,
        otherExpand: Flow<Unit>,
        moreEventUI: Flow<ApplicationIntentRepositoryConfig.GetParams>,
        requestEventUI: Flow<Any?>,
    ) : RequestAction {
        /**
         * The scope has its own SupervisorJob, so one failing child coroutine does not cancel its
         * siblings.
         */
        override val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher().plus(SupervisorJob()))

        /**
         * With replay 0, a value emitted while nothing collects is lost.
         */
        private val soldeNorExpandSource = MutableSharedFlow<Unit>(replay = 0)
        private val relationInCommonExpandSource = MutableSharedFlow<Unit>(replay = 0)
        private val otherExpandSource = MutableSharedFlow<Unit>(replay = 0)
        private val moreEventUISource = MutableSharedFlow<ApplicationIntentRepositoryConfig.GetParams>(replay = 0)
        /**
         * Emitting here reaches consumers of requestEventUI in the same way as the screen's own
         * request events, because the two are merged below.
         */
        override val events: MutableSharedFlow<Any?> = MutableSharedFlow(replay = 0)
        val itemId: Int = itemId

        val soldeNorExpand: Flow<Unit> = merge(soldeNorExpand, soldeNorExpandSource)
        val relationInCommonExpand: Flow<Unit> = merge(relationInCommonExpand, relationInCommonExpandSource)
        val otherExpand: Flow<Unit> = merge(otherExpand, otherExpandSource)

        val moreEventUI: Flow<ApplicationIntentRepositoryConfig.GetParams> = merge(moreEventUI, moreEventUISource)
        override val requestEventUI: Flow<Any?> = merge(requestEventUI, events)
    }

    // The signed-in user's role and account the section rows are built for.
    data class RoleUserPair(val currentRole: Role, val currentUser: User)

    /**
     * items simply returns state, so both names give the same stream.
     */
    interface ListState {
        val state: Flow<List<ListItem>>
        // The name the application intent list screen reads.
        val items: Flow<List<ListItem>> get() = state
    }

    /**
     * Stays null until the coroutine launched by bindInput runs. The repository filters in init
     * and the slot filter flows compare against it.
     */
    private var currentId: Int? = null

    /**
     * Replay 1 gives each new collector of a returned ListState the latest full list at once.
     */
    private val listState = MutableSharedFlow<List<ListItem>>(replay = 1)

    /**
     * Holds the bound item id, not a count. The section combines in init wait for its first value,
     * and its value is passed to buildSectionItems as count.
     */
    private val countState = MutableSharedFlow<Int>(replay = 1)

    /**
     * Expand taps from the screen land here. They have no replay, so only the combine already
     * running in scope sees them.
     */
    private val soldeNorExpanded = MutableSharedFlow<Boolean>(replay = 0)
    private val relationInCommonExpanded = MutableSharedFlow<Boolean>(replay = 0)
    private val otherExpanded = MutableSharedFlow<Boolean>(replay = 0)

    private data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?
    )

    init {
        // Emits a role/user model once both sources have produced a value, and again whenever
        // either one changes.
        val eventFlow = combine(userRoleManager.roleStateFlow, currentUserUseCase.flow) { currentRole, currentUser ->
            ModelFromUseCase(
                currentRole = currentRole,
                currentUser = currentUser
            )
        }

        // A single default-config value, shared as the config input of all three proxies.
        val configFlow = flowOf(ApplicationIntentRepositoryConfig.defaultConfig)

        // Keeps smart_alert updates whose itemId equals currentId at the moment each update
        // arrives. Before binding, currentId is null, so updates that carry a real itemId are
        // dropped.
        val soldeNorStateFlow = applicationIntentRepository.observe()
            .filter { it.section == "smart_alert" }
            .filter { it.itemId == currentId }
            .map { it.state }
            .asSectionFlow()
            .distinctUntilChanged()

        // The same section and id filter, for relation_in_common.
        val relationInCommonStateFlow = applicationIntentRepository.observe()
            .filter { it.section == "relation_in_common" }
            .filter { it.itemId == currentId }
            .map { it.state }
            .asSectionFlow()
            .distinctUntilChanged()

        // The same filter, for other.
        val otherStateFlow = applicationIntentRepository.observe()
            .filter { it.section == "other" }
            .filter { it.itemId == currentId }
            .map { it.state }
            .asSectionFlow()
            .distinctUntilChanged()

        // The three proxies differ only in the section state flow they receive. shareIn with
        // Eagerly and replay 1 starts collecting right away in the view-model scope and replays
        // the latest state, so the collapse stream and the section combine below share one
        // upstream.
        val itemPickerSoldeNorFlow = ItemStateProxy(
            configFlow,
            soldeNorStateFlow,
            flowOf<DataState<DataList>>(),
            applicationIntentItemUseCase.itemUpdates(),
            flowOf<DataState<DataList>>(),
            scope,
            { applicationIntent: ApplicationIntent -> applicationIntent.id },
            ""
        ).stateFlow().shareIn(scope, SharingStarted.Eagerly, 1)

        val itemPickerRelationInCommonFlow = ItemStateProxy(
            configFlow,
            relationInCommonStateFlow,
            flowOf<DataState<DataList>>(),
            applicationIntentItemUseCase.itemUpdates(),
            flowOf<DataState<DataList>>(),
            scope,
            { applicationIntent: ApplicationIntent -> applicationIntent.id },
            ""
        ).stateFlow().shareIn(scope, SharingStarted.Eagerly, 1)

        val itemPickerOtherFlow = ItemStateProxy(
            configFlow,
            otherStateFlow,
            flowOf<DataState<DataList>>(),
            applicationIntentItemUseCase.itemUpdates(),
            flowOf<DataState<DataList>>(),
            scope,
            { applicationIntent: ApplicationIntent -> applicationIntent.id },
            ""
        ).stateFlow().shareIn(scope, SharingStarted.Eagerly, 1)

        // Every section starts collapsed and collapses again when its request changes
        val soldeNorCollapse = itemPickerSoldeNorFlow.requestChanges().dropRepeats()
            .map { false }
            .onStart { emit(false) }
        val relationInCommonCollapse = itemPickerRelationInCommonFlow.requestChanges().dropRepeats()
            .map { false }
            .onStart { emit(false) }
        val otherCollapse = itemPickerOtherFlow.requestChanges().dropRepeats()
            .map { false }
            .onStart { emit(false) }

        // Whichever source emits last sets the flag: a screen tap gives true, and a new value from
        // the collapse stream resets it to false.
        val soldeNorExpandState = merge(soldeNorExpanded, soldeNorCollapse)
        val relationInCommonExpandState = merge(relationInCommonExpanded, relationInCommonCollapse)
        val otherExpandState = merge(otherExpanded, otherCollapse)

        // The outer combine first emits only after all three inner combines have emitted. Each
        // inner one needs its proxy state, its expand state (which starts at false because of
        // onStart), countState and the model. The result is always ordered smart_alert, then
        // relation_in_common, then other, and distinctUntilChanged skips lists equal to the
        // previous one.
        combine(
            combine(
                itemPickerSoldeNorFlow,
                soldeNorExpandState,
                countState,
                eventFlow.shareLatest()
            ) { state, expanded, itemId, model ->
                buildSectionItems(state, "smart_alert", itemId, expanded) { applicationIntent ->
                    soldeNorFactory.create(applicationIntent, itemId, model.currentRole, model.currentUser)
                }
            },
            combine(
                itemPickerRelationInCommonFlow,
                relationInCommonExpandState,
                countState,
                eventFlow.shareLatest()
            ) { state, expanded, itemId, model ->
                buildSectionItems(state, "relation_in_common", itemId, expanded) { applicationIntent ->
                    relationInCommonFactory.create(applicationIntent, itemId, model.currentRole, model.currentUser)
                }
            },
            combine(
                itemPickerOtherFlow,
                otherExpandState,
                countState,
                eventFlow.shareLatest()
            ) { state, expanded, itemId, model ->
                buildSectionItems(state, "other", itemId, expanded) { applicationIntent ->
                    otherFactory.create(applicationIntent, itemId, model.currentRole, model.currentUser)
                }
            }
        ) { soldeNor, relationInCommon, other ->
            soldeNor + relationInCommon + other
        }
            .distinctUntilChanged()
            .onEach { listState.emit(it) }
            .distinctUntilChanged()
            .launchIn(scope)
    }

    /**
     * Turns one section's state into rows: a header and divider, the visible items with margin
     * dividers between them, and at most one footer wrapped in dividers. For example, collapsed
     * with totalCount 5 and three intents where only index 2 is accepted, readList is indexes 0
     * and 2. The rows are then header, divider, item0, margin, item2 and the expand footer,
     * because 3 is more than 2.
     */
    private fun buildSectionItems(
        item: DataState<DataList>?,
        section: String,
        count: Int,
        expanded: Boolean,
        item2: (ApplicationIntent) -> ApplicationIntentPlaceItem?
    ): ArrayList<ListItem> {

        // A null state or null data counts as zero, and the section then produces no rows.
        val totalCount = (item?.data?.totalCount ?: 0)

        // an empty section shows nothing, not even its header
        if (totalCount == 0) return arrayListOf()

        // The header shows activeTotalCount, not totalCount.
        val activeTotalCount = (item?.data?.activeTotalCount ?: 0)
        val resultList = arrayListOf<ListItem>()
        resultList.add(headerFactory.buildHeader(activeTotalCount, section))
        resultList.add(fullDividerFactory.createDivider(section))

        val data = item?.data
        // Entries that are not ApplicationIntent are dropped before counting or filtering.
        val toList = data?.data?.filterIsInstance<ApplicationIntent>() ?: emptyList()

        // collapsed: only the first item and the accepted ones
        val readList = if (expanded) {
            toList
        } else {
            // For example, with intents [A, B accepted, C], the collapsed list is [A, B]; C is
            // hidden because it is neither first nor accepted.
            toList.filterIndexed { index, item ->
                item.application?.isAccepted() == true || index < 1
            }
        }

        // Intents for which the factory returns null are skipped, so fewer item rows can appear
        // than readList.size, which the footers still use as their count.
        val acceptedRawItems = readList.mapNotNull {
            item2.invoke(it)
        }

        for (placeItem in acceptedRawItems) {
            resultList.add(placeItem)
            // Each margin divider is keyed by the id of the item it follows.
            resultList.add(marginDividerFactory.createDivider(placeItem.content.id))
        }
        // no divider after the last item
        if (resultList.lastOrNull() is MarginDivider) {
            // Only a trailing MarginDivider is removed; the header and section divider rows are
            // never dropped here.
            resultList.removeLast()
        }

        var config: ConfigEntry? = item?.request
        // Loading gives null. Error keeps the failed request so the error row can reuse it.
        // Success builds a new GetParams from count (the bound id), the section and the id of the
        // last entry of data.items, which is null when that list is empty.
        config = when (item?.status) {
            DataStatus.LoadingStatus -> null
            DataStatus.ErrorStatus -> config
            DataStatus.SuccessStatus -> ApplicationIntentRepositoryConfig.GetParams(
                count,
                section,
                data?.items?.lastOrNull()?.id
            )
            null -> null
        }

        // When expanded, a footer appears only while the data is not fully loaded, and null data
        // counts as not fully loaded. Loading shows the load row, error shows the error row with
        // config, and success shows the "more" row. A null status shows nothing.
        if (expanded) {
            val allElement: ListItem? = when (item?.status) {
                DataStatus.LoadingStatus -> {
                    if (!(data != null && DataList.isFullyLoaded(data))) {
                        loadFactory.buildLoad(section)
                    } else {
                        null
                    }
                }
                DataStatus.ErrorStatus -> {
                    if (!(data != null && DataList.isFullyLoaded(data))) {
                        errorFactory.createItem(section, config)
                    } else {
                        null
                    }
                }
                DataStatus.SuccessStatus -> {
                    if (!(data != null && DataList.isFullyLoaded(data))) {
                        textMoreFactory.buildItem(
                            section,
                            config,
                            readList.size,
                            toList.size,
                            data?.activeTotalCount ?: 0
                        )
                    } else {
                        null
                    }
                }
                null -> null
            }

            // Divider keys include the section name, so the footer dividers of different sections
            // stay distinct.
            if (allElement != null) {
                resultList.add(fullDividerFactory.createDivider("more_1_$section"))
                resultList.add(allElement)
                resultList.add(fullDividerFactory.createDivider("more_2_$section"))
            }
        } else if (toList.size > readList.size) {
            resultList.add(fullDividerFactory.createDivider("expand_1_$section"))
            resultList.add(
                textExpandFactory.buildItem(
                    section,
                    readList.size,
                    toList.size,
                    data?.activeTotalCount ?: 0
                )
            )
            resultList.add(fullDividerFactory.createDivider("expand_2_$section"))
        } else if (readList.size < totalCount) {
            resultList.add(fullDividerFactory.createDivider("more_1_$section"))
            resultList.add(
                textMoreFactory.buildItem(
                    section,
                    config,
                    readList.size,
                    toList.size,
                    data?.activeTotalCount ?: 0
                )
            )
            resultList.add(fullDividerFactory.createDivider("more_2_$section"))
        }

        return resultList
    }

    /**
     * A null argument does nothing. Otherwise the value is wrapped in GetParam as the sorting id
     * and sent to updateConfig; countState and currentId are not touched.
     */
    fun saveCount(it: Int?) {
        it?.let { sortingId ->
            applicationIntentItemUseCase.updateConfig(
                ApplicationIntentRepositoryConfig.GetParam(
                    sortingId
                )
            )
        }
    }

    // The form the application intent list screen calls.
    fun process(input: InputActions): ListState = bindInput(input)

    // The bound sybebex id, as the section filters read it.
    fun getCurrentId(): Int? = currentId

    /**
     * Each call adds new collectors in the view-model scope and leaves earlier ones running. Every
     * ListState it returns reads the same shared listState.
     */
    fun bindInput(
        input: InputActions
    ): ListState {

        // currentId and countState are set inside a launched coroutine, so they change when that
        // coroutine runs; the three refresh calls below are issued straight away from the caller.
        scope.launch {
            currentId = input.itemId
            countState.emit(input.itemId)
        }

        // Starts loading each section for this item id, using the two-argument GetParams.
        globalListUseCase.refresh(
            ApplicationIntentRepositoryConfig.GetParams(input.itemId, "smart_alert")
        )

        globalListUseCase.refresh(
            ApplicationIntentRepositoryConfig.GetParams(input.itemId, "relation_in_common")
        )

        globalListUseCase.refresh(
            ApplicationIntentRepositoryConfig.GetParams(input.itemId, "other")
        )

        // Each "more" tap refreshes using the request it carries.
        input.moreEventUI.onEach {
            globalListUseCase.refresh(it)
        }.launchIn(scope)

        // Every expand tap emits true, including repeat taps; a repeat only changes the rows if a
        // collapse happened in between.
        input.soldeNorExpand
            .onEach {
                soldeNorExpanded.emit(true)
            }.launchIn(scope)

        input.relationInCommonExpand
            .onEach {
                relationInCommonExpanded.emit(true)
            }.launchIn(scope)

        input.otherExpand
            .onEach {
                otherExpanded.emit(true)
            }.launchIn(scope)

        // Only GetParams requests get through: any other request type becomes null and is removed
        // by filterNotNull, and the latest list passed to the lambda is ignored.
        input.requestEventUI
            .withLatestFrom(listState) { request, _ ->
                request as? ApplicationIntentRepositoryConfig.GetParams
            }
            .filterNotNull()
            .onEach {
                globalListUseCase.refresh(it)
            }.launchIn(scope)

        // The returned object reads the shared listState, so it gets the latest list at once and
        // every later one.
        return object : ListState {
            override val state: Flow<List<ListItem>> = listState
        }
    }

}
