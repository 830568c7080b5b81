/*
 * Builds the ordered list of rows for one details screen and turns the screen's clicks into
 * requests. The constructor's init block joins four streams (the loaded item from the action
 * proxy, the four action statuses, the user's account data and the day-selection flags) into one
 * list. It publishes that list through a replaying shared flow. bind must be called to supply the
 * item id through countFlow, which both proxies receive, and to route hide, decline and apply
 * requests and flag changes into the use cases. Until bind has run, the proxies have no id from
 * this class.
 */
package com.braredor.kmm.feature.details.sybebex.item

import com.braredor.feature.details.sybebex.item.DetailsBelviNexEvent
import com.braredor.feature.details.sybebex.item.DetailsBelviNexEventUI
import app.account.RoleType
import app.sybebex.address.LocationFactory
import app.details.item.DetailsItemFactory
import app.details.picture.PictureItemFactory
import app.details.rating.BaseRatingMapper
import app.details.since.DetailsSinceTextFactory
import app.details2.ItemMapper
import app.expand.ApplicationExpand
import app.expand.FrontSourceExpand
import app.model.BankAccount
import app.model.Child
import app.model.Kyc
import app.model.Role
import app.model.User
import priretra.PrireTraItemMapper
import app.sybebex.cover.SybebexCoverItemFactory
import app.sybebex.details.SybebexDaysMapper
import app.sybebex.details2.DetailsBelviNexBuilder
import sybebex.details.action.ScheduleStateBuilder
import com.braredor.kmm.client.user.UserBankAccountManager
import com.braredor.kmm.client.user.UserKycManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.client.user.UserSsoManager
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.UIStatus
import app.model.Sybebex
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.usecase.SybebexUseCase2
import com.braredor.kmm.usecase.ConfigSyncUseCase
import com.braredor.kmm.usecase.current.BasicUserState
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import com.braredor.kmm.usecase.proxy.SybebexActionProxy
import com.braredor.kmm.usecase.proxy.SybebexProxy
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.debounceAfterFirst
import details.DetailsDividerFullFactory
import details.divider.DividerMarginFactory
import details.divider.DividerMarginItem
import details.items.ProfileItemFactory
import feature.details.useritem.ItemCountWordingProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import viewmodel.ScopedViewModel

/**
 * Holds no list itself beyond itemsFlow; every row comes from a factory, and the divider rules in
 * init decide where margins sit between those rows.
 */
class BelviNexViewModel(
    currentUserUseCase: CurrentUserUseCase,
    currentUserIdUseCase: BasicUserState,
    belviNexUseCase: SybebexUseCase2,
    sybebexActionUseCase: SybebexUseCase,
    applicationBSActionUseCase: ConfigSyncUseCase,
    userBankAccountManager: UserBankAccountManager,
    userKycManager: UserKycManager,
    userRoleManager: UserRoleManager,
    userSSOManager: UserSsoManager,
    actionFactory: ScheduleStateBuilder,
    addressFactory: LocationFactory,
    childFactory: PrireTraItemMapper,
    coverFactory: SybebexCoverItemFactory,
    daysFactory: SybebexDaysMapper,
    descriptionFactory: DetailsBelviNexBuilder,
    abuseFactory: DetailsItemFactory,
    userDescriptionFactory: ItemMapper,
    facebookFactory: ItemCountWordingProvider,
    pictureFactory: PictureItemFactory,
    profileFactory: ProfileItemFactory,
    ratingFactory: BaseRatingMapper,
    sinceFactory: DetailsSinceTextFactory,
    fullDividerFactory: DetailsDividerFullFactory,
    marginDividerFactory: DividerMarginFactory,
) : ScopedViewModel() {
    /**
     * The result of bind; items simply returns the property, so both forms give the same replaying
     * list flow.
     */
    interface ItemActionsSource {
        val items: Flow<Any?>

        fun items(): Flow<Any?> = items
    }

    /**
     * The details screen's input: the rows' events (their day selection), the decline and hide
     * requests, asked straight from a row or confirmed in a dialog, and the application requests.
     */
    interface Input {
        val events: DetailsBelviNexEventUI
        val hideConfirmations: Flow<Int>
        val hideClicks: Flow<Int>
        val declineConfirmations: Flow<Int>
        val declineClicks: Flow<Int>
        val applyClicks: Flow<DetailsBelviNexEvent.Apply>
        val sybebexId: Int
    }

    /**
     * A lower-level form of Input, already reduced to the flows bind consumes, with count carrying
     * the item id.
     */
    interface ItemInputSource {
        val flagUpdates: Flow<Array<Boolean>>
        val configUpdates: Flow<ApplicationRepositoryConfig.ExpandableParams>
        val itemEvents: Flow<Unit>
        val actionSignals: Flow<Unit>
        val count: Int
    }

    /**
     * Snapshot of the current user's data; each field may be null and is passed to the factories
     * as is.
     */
    private data class ModelFromUseCase(
        val currentBankAccount: BankAccount?,
        val currentKyc: Kyc?,
        val currentRole: Role?,
        val currentUser: User?,
        val currentUserId: Int?
    )

    /**
     * Field order differs from the combine lambda's parameter order, so the constructor call in
     * init maps apply and withdraw by position, not by name.
     */
    private data class StatusFromUseCase(
        val decline: UIStatus?,
        val hide: UIStatus?,
        val withdraw: UIStatus?,
        val apply: UIStatus?
    )

    private val sybebexActionUseCase = sybebexActionUseCase
    private val applicationActionUseCase = applicationBSActionUseCase
    /**
     * replay = 1 lets a collector that subscribes after the list was built still receive the
     * latest list.
     */
    private val itemsFlow = MutableSharedFlow<List<Any>>(replay = 1)
    /**
     * Replays the item id so proxies collecting after bind's emit still get it.
     */
    private val countFlow = MutableSharedFlow<Int>(replay = 1)
    /**
     * No replay; flagFlow in init adds the initial value and its own replay.
     */
    private val flagsFlow = MutableSharedFlow<Array<Boolean>>()
    private val settingsFlow = SybebexRepositoryConfig.schoolConfig
    /**
     * The property's JVM getter is renamed because a getter named getScope would clash with the
     * inherited getScope().
     */
    @get:JvmName("scopeValue")
    private val scope: CoroutineScope
        get() = getScope()

    init {
        // Wrapped below in flowOf, so the application proxy sees this pair as a single fixed
        // value.
        val frontSource = FrontSourceExpand(
            ApplicationExpand(type = ApplicationExpand.ApplicationType.Applications),
            ApplicationExpand(type = ApplicationExpand.ApplicationType.Applications)
        )
        val actionProxy = SybebexActionProxy(
            flowOf(settingsFlow),
            countFlow,
            belviNexUseCase,
            sybebexActionUseCase,
            scope,
        )
        val applicationProxy = SybebexProxy(
            flowOf(frontSource),
            countFlow,
            applicationBSActionUseCase,
            scope,
        )
        // Nested combine because account and KYC are paired first; the outer lambda unpacks the
        // Pair. Nothing is emitted until every source has emitted once.
        val userSourceFlow = combine(
            combine(
                userBankAccountManager.accountFlow,
                userKycManager.kycFlowView,
                ::Pair
            ),
            userRoleManager.roleStateFlow,
            currentUserUseCase.flow,
            currentUserIdUseCase.state,
        ) { data, role, user, userId ->
            ModelFromUseCase(data.first, data.second, role, user, userId)
        }
        // The lambda receives apply third and withdraw fourth, then passes them in the
        // constructor's decline, hide, withdraw, apply order.
        val actionFlow = combine(
            actionProxy.createFlow as Flow<UIStatus?>,
            actionProxy.updateFlow as Flow<UIStatus?>,
            applicationProxy.actionFlow,
            applicationProxy.secondActionFlow,
        ) { decline, hide, apply, withdraw ->
            StatusFromUseCase(decline, hide, withdraw, apply)
        }
        // Drops null stores and stores without data, so the list is only built once an item is
        // loaded.
        val sybebexUseCaseFlow = (actionProxy.itemFlow as Flow<DataStore2<Sybebex>?>).mapNotNull { it?.data }
        // Starts with seven false flags so the combine below can emit before any day is selected.
        // Sharing is lazy with replay 1, so the latest flags survive later resubscription.
        val flagFlow = flagsFlow
            .onStart { emit(arrayOf(false, false, false, false, false, false, false)) }
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(
                scope = scope,
                started = SharingStarted.Lazily,
                replay = 1
            )
        // Rebuilds the whole list whenever any of the four inputs emits. Null results, such as a
        // missing parent, are filtered, and a list equal to the previous one is not re-emitted.
        combine(
            sybebexUseCaseFlow,
            actionFlow.debounceAfterFirst(),
            userSourceFlow.debounceAfterFirst(),
            flagFlow,
        ) { sybebex, status, model, flags ->
            val childList = sybebex.children?.data?.filterIsInstance<Child>() ?: return@combine null
            val parent = sybebex.parent ?: return@combine null
            buildList<Any> {
                coverFactory
                    .createCoverItem(sybebex, model.currentUser, RoleType.from(model.currentRole))
                    ?.let { add(it) }
                daysFactory
                    .map(sybebex, model.currentUserId, model.currentRole, flags)
                    ?.run {
                        add(this)
                        add(marginDividerFactory.createDividerMargin("sybebex_days-address"))
                    }
                // If days produced [cover, days, margin], the trailing margin is removed before
                // the address. The result is [cover, days, address, margin], with the address
                // margin as the only separator.
                addressFactory
                    .createLocationItem(sybebex, model.currentRole, model.currentUserId)
                    ?.let {
                        if (lastOrNull() is DividerMarginItem) removeAt(lastIndex)
                        add(it)
                        add(marginDividerFactory.createDividerMargin("sybebex_address-description"))
                    }
                descriptionFactory
                    .createDescriptionItem(sybebex)
                    ?.run {
                        add(this)
                        add(marginDividerFactory.createDividerMargin("sybebex_description-children"))
                    }
                // One row per child, in the order of the children data.
                addAll(childList.map { childFactory.createItem(it, sybebex) })

                actionFactory.createScheduleState(
                    sybebex,
                    model.currentUser,
                    model.currentRole,
                    model.currentKyc,
                    model.currentBankAccount,
                    flags,
                    status.decline,
                    status.hide,
                    status.withdraw,
                    status.apply,
                )?.let { add(it) }

                // Keeps exactly one margin before the parent section. For example, with no
                // children and no schedule state, the description margin already ends the list and
                // no second margin is added.
                if (lastOrNull() !is DividerMarginItem) {
                    add(marginDividerFactory.createDividerMargin("sybebex_content-parent"))
                }

                profileFactory.createItem(parent, model.currentUser, model.currentRole, true)?.let { add(it) }
                ratingFactory.map(parent)?.let { add(it) }

                pictureFactory.createPictureItem(parent, parent.pictures)
                    ?.run {
                        // A picture row replaces a trailing margin rather than following it.
                        if (lastOrNull() is DividerMarginItem) removeAt(lastIndex)
                        add(this)
                    }

                userDescriptionFactory.mapName(parent)?.let {
                    add(it)
                    add(marginDividerFactory.createDividerMargin("description"))
                }

                facebookFactory.createFacebookItem(parent, sybebex, model.currentUser)?.let {
                    add(it)
                    add(marginDividerFactory.createDividerMargin("facebook"))
                }
                sinceFactory.createDetailsSinceItem(parent)?.let {
                    add(it)
                    add(marginDividerFactory.createDividerMargin("since"))
                }

                // The list never ends in a margin here. When an abuse row exists, it is preceded
                // by a full-width divider instead. When it does not, the list simply ends with the
                // last parent row.
                if (lastOrNull() is DividerMarginItem) removeAt(lastIndex)
                abuseFactory.belviNex(sybebex, model.currentUserId)
                    ?.let {
                        add(fullDividerFactory.createDividerFull("abuse"))
                        add(it)
                    }
            }
        }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach(itemsFlow::emit)
            .launchIn(scope)
    }

    /**
     * Adapts Input into ItemInputSource: click and confirmation flows are merged so either one
     * triggers the same request, and sybebexId becomes count.
     */
    fun bind(input: Input): ItemActionsSource = bind(object : ItemInputSource {
        override val flagUpdates: Flow<Array<Boolean>> = input.events.onDaySelected
        override val configUpdates: Flow<ApplicationRepositoryConfig.ExpandableParams> = input.applyClicks.map { it.params }
        override val itemEvents: Flow<Unit> = merge(input.declineClicks, input.declineConfirmations).map { }
        override val actionSignals: Flow<Unit> = merge(input.hideClicks, input.hideConfirmations).map { }
        override val count: Int = input.sybebexId
    })

    /**
     * Each call launches its own collectors in scope, so every call adds another set of routes
     * into the use cases.
     */
    fun bind(input: ItemInputSource) : ItemActionsSource {
        // Launched because emit suspends; countFlow's replay keeps the id for proxies that collect
        // later.
        scope.launch {
            countFlow.emit(input.count)
        }
        // Both request kinds carry the id from count. A decline click or confirmation becomes
        // decline params, and a hide one becomes hide params, both sent through onParamsChanged.
        merge(
            input.itemEvents.map { SybebexRepositoryConfig.ActionDeclineParams(input.count) },
            input.actionSignals.map { SybebexRepositoryConfig.ActionHideParams(input.count) },
        )
            .onEach { sybebexActionUseCase.onParamsChanged(it) }
            .launchIn(scope)
        input.configUpdates
            .onEach { applicationActionUseCase.submitParams(it) }
            .launchIn(scope)
        // Each selection replaces the flags in flagFlow, which rebuilds the list through the
        // combine in init.
        input.flagUpdates.onEach(flagsFlow::emit).launchIn(scope)
        // Returns the shared itemsFlow, so any number of collectors see the same latest list.
        return object : ItemActionsSource {
            override val items: Flow<Any?> = itemsFlow
        }
    }
}
