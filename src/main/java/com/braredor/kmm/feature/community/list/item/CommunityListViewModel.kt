/*
 * Builds the row list for a community screen from nine list sources and turns screen actions into
 * page requests for them. The init block hands the shared config and count flows to each source
 * proxy. It keeps only the state from the source that matches the current type and whose request
 * carries the current user id, maps that state to user rows plus a status footer, inserts divider
 * rows, and publishes the result to itemsFlow. None of this emits until createState pushes the
 * type, user id and config. createState also forwards elderel action parameters and, on each
 * reload, sends either the failed request again or the request for the page after the last user
 * shown.
 */
package com.braredor.kmm.feature.community.list.item

import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.data.config.ConfigCountLimit as UserConfigEntry
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.viewmodel.action.BackAction
import com.braredor.kmm.usecase.FavoriteFlowUseCase
import com.braredor.kmm.usecase.FavoritesUseCase
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.FavoriteUseCase2
import com.braredor.kmm.usecase.FriendFlowUseCase
import com.braredor.kmm.usecase.FriendListUseCase
import com.braredor.kmm.usecase.FriendRequestUseCase
import com.braredor.kmm.usecase.ElderelSyncUseCase
import com.braredor.kmm.usecase.ElderelUseCase
import com.braredor.kmm.usecase.ElderelUseCase2
import com.braredor.kmm.usecase.ElderelUseCase3
import com.braredor.kmm.usecase.PelsavexStateUseCase
import com.braredor.kmm.usecase.PendingRequestsUseCase
import com.braredor.kmm.usecase.StatusUseCase
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import com.braredor.kmm.usecase.proxy.FavoriteBabysitterProxy
import com.braredor.kmm.usecase.proxy.AddressBookListProxy
import com.braredor.kmm.usecase.proxy.EnterpriseListProxy
import com.braredor.kmm.usecase.proxy.FacebookTargetProxy
import com.braredor.kmm.usecase.proxy.ElderelProxyUseCase
import com.braredor.kmm.usecase.proxy.ElderelFlowProxy
import com.braredor.kmm.usecase.proxy.ParentListProxy
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.debounceAfterFirst
import com.braredor.kmm.util.withLatestFrom
import model.communitylist.CommunityListType
import model.communitylist.userId
import app.expand.FrontSourceExpand as ListConfig
import app.community.item2.CommunityListItemError
import app.community.item2.ConfigFactory
import app.community.divider.CommunityListDividerFullFactory
import communityitem.CommunityListItemUserInfo
import communityitem.CommunityListItemUserInfoFactory
import community.AnalyticsRepository
import community.CommunityListItemLoadDataUI
import app.community.item.CommunityDividerMarginData
import app.community.item.NotificationRepository
import app.model.Role
import app.model.User
import community.useritem.CommunityListItemFactory
import community.useritem.CommunityListItemUserMoreDataUI
import app.community.request.CommunityUserRequestFactory
import app.community.request.CommunityUserRequestItemData
import feature.share.CommunityShareItem
import feature.share.ShareItemFactory
import feature.community.item.CommunityDataItem as CommunityUserItem
import viewmodel.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Every constructor parameter kept as a private val is used again in createState to hand a request
 * to its source; the plain parameters are only used while init wires the pipelines.
 */
class CommunityListViewModel(private val addressBookListUseCase: FriendFlowUseCase,
                             private val commonListUseCase: FriendListUseCase,
                             private val facebookListUseCase: FriendRequestUseCase,
                             private val enterpriseListUseCase: PendingRequestsUseCase,
                             private val babysitterListUseCase: FavoritesUseCase,
                             private val parentListUseCase: FavoriteFlowUseCase,
                             private val elderelListUseCase: ElderelUseCase2,
                             private val elderelActionUseCase: ElderelUseCase,
                             private val elderelPendingListUseCase: ElderelUseCase3,
                             private val elderelPendingActionUseCase: ElderelSyncUseCase,
                             elderelSuggestedActionUseCase: StatusUseCase,
                             private val pelsavexListUseCase: PelsavexStateUseCase,
                             favoriteBabysitterActionUseCase: FavoriteUseCase,
                             favoriteBabysitterSuggestedActionUseCase: FavoriteUseCase2,
                             userRoleManager: UserRoleManager,
                             currentUserUseCase: CurrentUserUseCase,
                             infoUserFactory: CommunityListItemUserInfoFactory,
                             moreUserFactory: CommunityListItemFactory,
                             requestUserFactory: CommunityUserRequestFactory,
                             shareFactory: ShareItemFactory,
                             fullDividerFactory: CommunityListDividerFullFactory,
                             marginDividerFactory: NotificationRepository,
                             loadFactory: AnalyticsRepository,
                             errorFactory: ConfigFactory
) : ScopedViewModel() {

    // Holds the latest finished row list; with replay 1, a collector that arrives late still gets
    // the current list at once, and createState reads it through withLatestFrom to find the error
    // row or the last user.
    private val itemsFlow = MutableSharedFlow<List<CommunityListItem>>(replay = 1)
    // Carries the user id of the current community type, not a count: createState emits
    // communityType.userId here, the proxies receive it, and stateFlow compares it with the user
    // id of each state's request.
    private val countFlow = MutableSharedFlow<Int>(replay = 1)

    // Replayed config of the current type, shared by all proxies; only createState emits it.
    private val configFlow = MutableSharedFlow<ListConfig>(replay = 1)
    // Replayed current community type; it gates every source in stateFlow and picks the row and
    // footer factories, so nothing reaches itemsFlow before createState emits into it.
    private val typeFlow = MutableSharedFlow<CommunityListType>(replay = 1)

    init {
        // Emits only after both the role and the current user have produced a value, and then
        // again whenever either one changes.
        val modelFlow = combine(userRoleManager.roleStateFlow, currentUserUseCase.flow) { role, user ->
            ModelFromUseCase(role, user)
        }

        // Each proxy gets the same configFlow, countFlow and view model scope, so one createState
        // call drives all of them; their output flows are merged into stateFlow below.
        val addressBookProxy = AddressBookListProxy(
            configFlow,
            countFlow,
            addressBookListUseCase,
            scope
        )
        val facebookProxy = FacebookTargetProxy(
            configFlow,
            countFlow,
            facebookListUseCase,
            scope
        )
        val enterpriseProxy = EnterpriseListProxy(
            configFlow,
            countFlow,
            enterpriseListUseCase,
            scope
        )
        // Besides the list use case, this proxy also gets the role manager and both favorite
        // action use cases, none of which are kept as fields.
        val favoriteBabysitterFlowProxy = FavoriteBabysitterProxy(
            configFlow,
            countFlow,
            userRoleManager,
            favoriteBabysitterActionUseCase,
            favoriteBabysitterSuggestedActionUseCase,
            babysitterListUseCase,
            scope
        )

        val parentListFlowProxy =
            ParentListProxy(configFlow, countFlow, userRoleManager, parentListUseCase, scope)

        // elderelActionUseCase is shared with the pending proxy below and is also fed directly by
        // createState's requestFlow handling.
        val elderelFlowProxy = ElderelFlowProxy(
            configFlow,
            countFlow,
            elderelListUseCase,
            elderelActionUseCase,
            scope
        )

        val elderelProxyUseCase = ElderelProxyUseCase(
            configFlow,
            countFlow,
            elderelPendingListUseCase,
            elderelActionUseCase,
            elderelPendingActionUseCase,
            elderelSuggestedActionUseCase,
            scope
        )

        // Only the source that matches the current community type passes its state on,
        // and only while its request belongs to the current user id
        val stateFlow = combine(
            merge(
                combine(
                    addressBookProxy.itemFlow, typeFlow
                ) { state, type -> if (type is CommunityListType.AddressBook) state else null },
                combine(
                    facebookProxy.targetFlow, typeFlow
                ) { state, type -> if (type is CommunityListType.Facebook) state else null },
                combine(
                    enterpriseProxy.itemFlow, typeFlow
                ) { state, type -> if (type is CommunityListType.Enterprise) state else null },
                combine(
                    favoriteBabysitterFlowProxy.refreshEventsList, typeFlow
                ) { state, type -> if (type is CommunityListType.Babysitter) state else null },
                combine(
                    parentListFlowProxy.getItemFlow(), typeFlow
                ) { state, type -> if (type is CommunityListType.Parent) state else null },
                combine(
                    elderelFlowProxy.stateChannel, typeFlow
                ) { state, type -> if (type is CommunityListType.Elderel) state else null },
                combine(
                    elderelProxyUseCase.stateFlow, typeFlow
                ) { state, type ->
                    if (type is CommunityListType.ElderelPending) state else null
                },
                combine(pelsavexListUseCase.state, typeFlow) { state, type ->
                    if (type is CommunityListType.Pelsavex || type is CommunityListType.UserPelsavex) state else null
                },
                combine(commonListUseCase.friendsFlow, typeFlow) { state, type ->
                    if (type is CommunityListType.Common) state else null
                }
            ).filterNotNull(),
            countFlow
        ) { state, userId ->
            val request = state.request as? UserConfigEntry
            // A state passes only if its request is a UserConfigEntry whose countLimit equals the
            // latest id from countFlow. For example, after switching to user 7, a late state from
            // a request for user 5 is dropped, and so is any state whose request has another type.
            if (request != null && request.userId == userId) state as DataStore2<DataList> else null
        }.filterNotNull()

        // User items followed by a footer item that depends on the loading status
        val dataStream = combine(
            modelFlow.debounceAfterFirst(),
            stateFlow,
            typeFlow
        ) { model, state, type ->
            val outputList: MutableList<CommunityListItem> = state.data?.items
                ?.distinctBy { it.id }
                ?.map { user ->
                    when (type) {
                        is CommunityListType.AddressBook, is CommunityListType.Facebook,
                        is CommunityListType.Enterprise, is CommunityListType.Babysitter,
                        is CommunityListType.Parent, is CommunityListType.Elderel,
                        is CommunityListType.Pelsavex ->
                            moreUserFactory.create(user, model.currentUser, model.currentRole)
                        is CommunityListType.ElderelPending ->
                            requestUserFactory.create(user, model.currentUser, model.currentRole)
                        is CommunityListType.Common, is CommunityListType.UserPelsavex ->
                            infoUserFactory.create(user, model.currentUser, model.currentRole)
                    }
                }
                ?.toMutableList() ?: ArrayList()

            // The footer is one of a load item, a share item, an error item or none, chosen from
            // the status, whether the data is on its last page, and the type. Every branch of this
            // when yields a value.
            val footer: CommunityListItem? = when (state.status) {
                DataStatus.SuccessStatus -> {
                    val data = state.data
                    // True when there is no data yet or the data is not the last page.
                    if (!(data != null && DataList.isLastPage(data))) {
                        // Compares rows after distinctBy with totalCount, where a missing count
                        // counts as 0. With 20 rows and totalCount 50 the else branch adds a load
                        // item. With 50 rows and totalCount 50 the footer is the share item, or a
                        // load item for Common and UserPelsavex.
                        if (outputList.size >= (state.data?.totalCount ?: 0)) {
                            when (type) {
                                is CommunityListType.AddressBook, is CommunityListType.Facebook,
                                is CommunityListType.Enterprise, is CommunityListType.Babysitter,
                                is CommunityListType.Parent, is CommunityListType.Elderel,
                                is CommunityListType.Pelsavex, is CommunityListType.ElderelPending ->
                                    shareFactory.create(type)
                                is CommunityListType.Common, is CommunityListType.UserPelsavex ->
                                    loadFactory.create()
                            }
                        } else {
                            // More users remain, so a load row is shown.
                            loadFactory.create()
                        }
                    } else {
                        // On the last page the footer is the share item, except for Common and
                        // UserPelsavex, which still get a load item.
                        when (type) {
                            is CommunityListType.AddressBook, is CommunityListType.Facebook,
                            is CommunityListType.Enterprise, is CommunityListType.Babysitter,
                            is CommunityListType.Parent, is CommunityListType.Elderel,
                            is CommunityListType.Pelsavex, is CommunityListType.ElderelPending ->
                                shareFactory.create(type)
                            is CommunityListType.Common, is CommunityListType.UserPelsavex ->
                                loadFactory.create()
                        }
                    }
                }
                // The error row keeps the failed request, which is what a later reload sends
                // again. On the last page an error adds no footer at all.
                DataStatus.ErrorStatus -> {
                    val data = state.data
                    if (data == null || !DataList.isLastPage(data)) {
                        errorFactory.create(state.request)
                    } else {
                        null
                    }
                }
                // While loading without data, or before the last page, the footer is the load
                // item.
                DataStatus.LoadingStatus -> {
                    val data = state.data
                    if (!(data != null && DataList.isLastPage(data))) {
                        loadFactory.create()
                    } else {
                        // While loading on the last page, Common and UserPelsavex show no footer
                        // at all.
                        when (type) {
                            is CommunityListType.AddressBook, is CommunityListType.Facebook,
                            is CommunityListType.Enterprise, is CommunityListType.Babysitter,
                            is CommunityListType.Parent, is CommunityListType.Elderel,
                            is CommunityListType.Pelsavex, is CommunityListType.ElderelPending ->
                                shareFactory.create(type)
                            is CommunityListType.Common, is CommunityListType.UserPelsavex -> null
                        }
                    }
                }
            }
            // A null footer leaves the list as only user rows.
            if (footer != null) {
                outputList.add(footer)
            }
            outputList
        }

        // Stream that collects the data and adds the right dividers between the items
        dataStream
            .map { passList ->
                val finalOutputList = ArrayList<CommunityListItem>()
                // First pass: each user row is followed by a margin divider keyed by its user id.
                // Footer items match no branch here, so they are left for the second pass.
                passList.forEach { item ->
                    when (item) {
                        is CommunityListItemUserInfo -> {
                            finalOutputList.add(item)
                            val dividerData = marginDividerFactory.create(item.commonData.userId)
                            finalOutputList.add(dividerData)
                        }
                        is CommunityUserRequestItemData -> {
                            finalOutputList.add(item)
                            val dividerData = marginDividerFactory.create(item.commonData.userId)
                            finalOutputList.add(dividerData)
                        }
                        is CommunityListItemUserMoreDataUI -> {
                            finalOutputList.add(item)
                            val dividerData = marginDividerFactory.create(item.commonData.userId)
                            finalOutputList.add(dividerData)
                        }
                    }
                }

                // No margin divider after the last user item
                finalOutputList.lastOrNull()?.let {
                    // Drops a trailing margin divider so the last user row has none; if there are
                    // no user rows, the list is empty and nothing happens.
                    if (it is CommunityDividerMarginData) {
                        finalOutputList.remove(it)
                    }
                }

                // Second pass: appends each footer item after the user rows, preceded by a full
                // divider tagged "load", "error" or "share", so a footer always ends the list.
                passList.forEach { item ->
                    when (item) {
                        is CommunityListItemLoadDataUI -> {
                            val dividerData = fullDividerFactory.create("load")
                            finalOutputList.add(dividerData)
                            finalOutputList.add(item)
                        }
                        is CommunityListItemError -> {
                            val dividerData = fullDividerFactory.create("error")
                            finalOutputList.add(dividerData)
                            finalOutputList.add(item)
                        }
                        is CommunityShareItem -> {
                            val dividerData = fullDividerFactory.create("share")
                            finalOutputList.add(dividerData)
                            finalOutputList.add(item)
                        }
                    }
                }

                // For example, two users and a load footer give: user, margin, user, full divider,
                // load item.
                finalOutputList
            }
            .distinctUntilChanged()
            .onEach {
                // distinctUntilChanged above drops a list equal to the last one, so itemsFlow only
                // receives changed lists.
                itemsFlow.emit(it)
            }
            .launchIn(scope)
    }

    // Each call starts its own collectors in scope, in addition to any from earlier calls. Input
    // flows and itemsFlow stay connected for as long as the view model scope lives.
    fun createState(input: CommunityListStore): CommunityListScreenState {
        // Emits the type first, then the user id, then the config, from a coroutine, so the values
        // arrive after this function returns. Replay keeps them for later collectors.
        scope.launch {
            typeFlow.emit(input.communityType)
            countFlow.emit(input.communityType.userId)
            configFlow.emit(input.communityType.config)
        }

        // Only elderel action params are routed here. Any other ConfigEntry is ignored.
        input.requestFlow
            .filterNotNull()
            .onEach { item ->
                when (item) {
                    is ElderelRepositoryConfig.ElderelRequestParams -> {
                        // Plain elderel action params go to the action use case that is shared
                        // with ElderelFlowProxy and ElderelProxyUseCase.
                        elderelActionUseCase.submitParams(item)
                    }
                    is ElderelRepositoryConfig.PendingElderelRequestParams -> {
                        // Pending elderel action params go to the sync use case that
                        // ElderelProxyUseCase also holds.
                        elderelPendingActionUseCase.onParamsChanged(item)
                    }
                }
            }
            .launchIn(scope)

        // On each action, retry the failed request or load the page after the last shown user
        input.actions
            .withLatestFrom(itemsFlow) { _, list ->
                val errorRequest = list?.filterIsInstance<CommunityListItemError>()?.lastOrNull()?.request
                // Taken from the latest shown list; it is null when no user rows are shown, and
                // the request is then built with no last user.
                val lastUserId = list?.filterIsInstance<CommunityUserItem>()?.lastOrNull()?.commonData?.userId
                val userId = input.communityType.userId
                val config = input.communityType.config
                // Builds the request for the page after lastUserId for the current type;
                // Babysitter also passes a null third argument and each list type adds its own
                // option set.
                val nextRequest = when (input.communityType) {
                    is CommunityListType.AddressBook ->
                        FriendRepositoryConfig.GetAddressBookParams(userId, lastUserId, config)
                    is CommunityListType.Facebook ->
                        FriendRepositoryConfig.GetFacebookParams(userId, lastUserId, config)
                    is CommunityListType.Enterprise ->
                        FriendRepositoryConfig.GetEnterpriseParams(userId, lastUserId, config)
                    is CommunityListType.Babysitter ->
                        AppConfig.BabysitterListRequest(
                            userId, lastUserId, null, config, AppConfig.babysitterListOptions()
                        )
                    is CommunityListType.Parent ->
                        AppConfig.ParentListRequest(userId, lastUserId, config, AppConfig.parentListOptions())
                    is CommunityListType.Elderel ->
                        ElderelRepositoryConfig.GetElderelParams(
                            userId, lastUserId, config, ElderelRepositoryConfig.elderelListOptions()
                        )
                    is CommunityListType.ElderelPending ->
                        ElderelRepositoryConfig.GetPendingElderelParams(
                            userId, lastUserId, config, ElderelRepositoryConfig.pendingElderelListOptions()
                        )
                    is CommunityListType.Pelsavex ->
                        PelsavexRepositoryConfig.GetParams(
                            userId, lastUserId, config, PelsavexRepositoryConfig.Defaults.pelsavexListOptions()
                        )
                    is CommunityListType.Common ->
                        FriendRepositoryConfig.GetCommonFriendParams(userId, lastUserId, config)
                    is CommunityListType.UserPelsavex ->
                        PelsavexRepositoryConfig.GetParams(
                            userId, lastUserId, config, PelsavexRepositoryConfig.Defaults.userPelsavexListOptions()
                        )
                }
                // A shown error row wins: if the list holds an error item, its request is sent
                // again instead of the next page. With no error row, the next page request is
                // sent.
                errorRequest ?: nextRequest
            }
            .filterNotNull()
            .onEach { item ->
                when (item) {
                    is FriendRepositoryConfig.GetAddressBookParams -> {
                        // Each request class goes to the use case of its source; a resent error
                        // request whose class matches none of these branches is not handed to any
                        // use case.
                        addressBookListUseCase.applyParams(item)
                    }
                    is FriendRepositoryConfig.GetFacebookParams -> {
                        facebookListUseCase.onParamsChanged(item)
                    }
                    is FriendRepositoryConfig.GetEnterpriseParams -> {
                        enterpriseListUseCase.applyUpdate(item)
                    }
                    is AppConfig.BabysitterListRequest -> {
                        babysitterListUseCase.updateConfigParams(item)
                    }
                    is AppConfig.ParentListRequest -> {
                        parentListUseCase.applyParams(item)
                    }
                    is ElderelRepositoryConfig.GetElderelParams -> {
                        elderelListUseCase.onParamsChanged(item)
                    }
                    is ElderelRepositoryConfig.GetPendingElderelParams -> {
                        elderelPendingListUseCase.saveParams(item)
                    }
                    is PelsavexRepositoryConfig.GetParams -> {
                        pelsavexListUseCase.saveParams(item)
                    }
                    is FriendRepositoryConfig.GetCommonFriendParams -> {
                        commonListUseCase.applyUpdate(item)
                    }
                }
            }
            .launchIn(scope)

        // The returned state reads the shared itemsFlow, so every state made by this view model
        // sees the same rows.
        return object : CommunityListScreenState {
            override val items: Flow<List<CommunityListItem>> = itemsFlow
        }
    }

    // Input for one screen: the list type plus action and request flows that createState collects.
    // It runs its own scope, and with the SupervisorJob a failing emit coroutine does not cancel
    // the others.
    class CommunityListStore(val communityType: CommunityListType) : BackAction {

        override val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        /**
         * No replay and no buffer: an emit waits for current collectors, and a reload sent while
         * no one collects is lost.
         */
        val actionFlow = MutableSharedFlow<Unit>()
        /**
         * The same flow as actionFlow and actions, so emits into events2 also trigger a page
         * request.
         */
        override val events2: MutableSharedFlow<Unit> get() = actionFlow

        /**
         * Also without replay, so requests sent before createState starts collecting are lost.
         */
        private val _requestFlow = MutableSharedFlow<ConfigEntry>()

        val actions: Flow<Unit> = actionFlow
        val requestFlow: Flow<ConfigEntry> = _requestFlow

        /** Asks for the next page, or again for the page that failed. */
        fun reload() {
            // Emits from the store's own scope, so this call returns at once.
            scope.launch {
                actionFlow.emit(Unit)
            }
        }

        fun sendRequest(request: ConfigEntry) {
            // Only elderel action params have an effect, through createState's requestFlow
            // handling; other entries are collected and ignored.
            scope.launch {
                _requestFlow.emit(request)
            }
        }

    }

    // Role and user handed together to the row factories; either may be null if its source emits
    // null.
    private data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?
    )

    interface CommunityListScreenState {
        /**
         * Backed by the view model's itemsFlow, so it replays the latest row list.
         */
        val items: Flow<List<CommunityListItem>>

        /** The list rows, in the call form the community list screen reads. */
        fun items(): Flow<List<CommunityListItem>> = items
    }

}

/** The user a list request was made for. */
private val UserConfigEntry.userId: Int get() = countLimit

/** The parent list in the call form of this view model. */
private fun ParentListProxy.getItemFlow() = itemFlow
