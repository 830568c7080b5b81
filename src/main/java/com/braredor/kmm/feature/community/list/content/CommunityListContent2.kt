/*
 * Drives a community list screen: a chosen list type, with its user id and config, goes in, and
 * one replayed content object comes out, holding empty, loading, error and list slots with only
 * the current state filled. bindInput feeds the replayed state flows and wires the input's
 * loading, refresh and retry events. init builds a paging proxy for each list type and keeps only
 * the output matching the current type. It turns that output's status into one state ui and pushes
 * it into contentFlow. A new type, a refresh or a retry passes request params to that type's use
 * case, whose data comes back as new paging output. Every path combines with stateFlow, so nothing
 * flows until bindInput emits a type.
 */
package com.braredor.kmm.feature.community.list.content

import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.ui.viewmodel.action.ReloadAction
import com.braredor.kmm.ui.viewmodel.action.ScrollTopAction
import com.braredor.kmm.usecase.FavoriteFlowUseCase
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.FavoriteUseCase2
import com.braredor.kmm.usecase.FavoritesUseCase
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
import com.braredor.kmm.usecase.proxy.AddressBookListProxy
import com.braredor.kmm.usecase.proxy.EnterpriseListProxy
import com.braredor.kmm.usecase.proxy.FacebookTargetProxy
import com.braredor.kmm.usecase.proxy.FavoriteBabysitterProxy
import com.braredor.kmm.usecase.proxy.ElderelFlowProxy
import com.braredor.kmm.usecase.proxy.ElderelProxyUseCase
import com.braredor.kmm.usecase.proxy.ParentListProxy
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.toFlow
import com.braredor.kmm.util.withLatestFrom
import model.communitylist.CommunityListType
import model.communitylist.userId
import app.community3.CommunityStateFactory
import app.community3.EmptyDataUI as EmptyContent
import welrezo.ErrorDataUI as ErrorContent
import welrezo.WelreZoFactory
import listdata.ListDataUI as ListContent
import listing.ListingRepository
import ui.visibility.LoadDataUI as LoadContent
import ui.visibility.Visibility as LoadStateFactory
import app.expand.FrontSourceExpand as CommunitySource
import viewmodel.ScopedViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Takes one use case per list kind and one factory per state ui; all collectors below are launched
 * with launchIn in scope and run as long as that scope.
 */
class CommunityListContent2 internal constructor(
    addressBookListUseCase: FriendFlowUseCase,
    commonListUseCase: FriendListUseCase,
    facebookListUseCase: FriendRequestUseCase,
    enterpriseListUseCase: PendingRequestsUseCase,
    babysitterListUseCase: FavoritesUseCase,
    parentListUseCase: FavoriteFlowUseCase,
    elderelListUseCase: ElderelUseCase2,
    elderelActionUseCase: ElderelUseCase,
    elderelPendingListUseCase: ElderelUseCase3,
    elderelPendingActionUseCase: ElderelSyncUseCase,
    elderelSuggestedActionUseCase: StatusUseCase,
    pelsavexListUseCase: PelsavexStateUseCase,
    favoriteBabysitterActionUseCase: FavoriteUseCase,
    favoriteBabysitterSuggestedActionUseCase: FavoriteUseCase2,
    userRoleManager: UserRoleManager,
    contentFactory: CommunityListContentFactory,
    loadFactory: LoadStateFactory,
    listFactory: ListingRepository,
    emptyFactory: CommunityStateFactory,
    errorFactory: WelreZoFactory,
) : ScopedViewModel() {

    /**
     * Replays the latest content, so a collector that subscribes to items after bindInput still
     * gets the current screen state at once.
     */
    private val contentFlow = MutableSharedFlow<CommunityListContentDataUI>(replay = 1)

    /**
     * Carries the user id of the chosen type (see bindInput), not a count; each proxy receives
     * this flow, and the replay gives the value to proxies that start collecting later.
     */
    private val countFlow = MutableSharedFlow<Int>(replay = 1)

    /**
     * Config of the chosen type, handed to every proxy and replayed the same way as countFlow.
     */
    private val sourceFlow = MutableSharedFlow<CommunitySource>(replay = 1)

    /**
     * Current list type; the replay lets each combine below start once a type exists, and each new
     * value re-filters pagingFlow and starts a load.
     */
    private val stateFlow = MutableSharedFlow<CommunityListType>(replay = 1)

    /**
     * No replay: a loading flag sent before anything subscribes is dropped, so loadingStateFlow
     * supplies an initial true instead.
     */
    private val loadingFlow = MutableSharedFlow<Boolean>(0)

    /**
     * true from a page event and false once paging data leaves the loading status; with no replay,
     * refreshingFlow prepends its own false.
     */
    private val refreshFlow = MutableSharedFlow<Boolean>(0)

    /**
     * Retry signal from the input's load events; it both swaps an empty or error state for the
     * loader and starts a reload.
     */
    private val retryFlow = MutableSharedFlow<Unit>(0)

    /**
     * The proxies come first because pagingFlow reads their output flows; each gets the shared
     * sourceFlow, countFlow and scope.
     */
    init {
        // bind address book pagination proxy
        val addressBookListProxy = AddressBookListProxy(
            sourceFlow,
            countFlow,
            addressBookListUseCase,
            scope
        )
        // bind facebook pagination proxy
        val facebookTargetProxy = FacebookTargetProxy(
            sourceFlow,
            countFlow,
            facebookListUseCase,
            scope
        )
        // bind enterprise pagination proxy
        val enterpriseListProxy = EnterpriseListProxy(
            sourceFlow,
            countFlow,
            enterpriseListUseCase,
            scope
        )
        // bind babysitter pagination proxy
        val favoriteBabysitterProxy = FavoriteBabysitterProxy(
            sourceFlow,
            countFlow,
            userRoleManager,
            favoriteBabysitterActionUseCase,
            favoriteBabysitterSuggestedActionUseCase,
            babysitterListUseCase,
            scope
        )
        // bind parent pagination proxy
        val parentListProxy = ParentListProxy(
            sourceFlow,
            countFlow,
            userRoleManager,
            parentListUseCase,
            scope
        )
        // bind elderel pagination proxy
        val elderelListProxy = ElderelFlowProxy(
            sourceFlow,
            countFlow,
            elderelListUseCase,
            elderelActionUseCase,
            scope
        )
        // bind pending elderel pagination proxy
        val pendingElderelListProxy = ElderelProxyUseCase(
            sourceFlow,
            countFlow,
            elderelPendingListUseCase,
            elderelActionUseCase,
            elderelPendingActionUseCase,
            elderelSuggestedActionUseCase,
            scope
        )
        // keeps only the data of the list type currently shown
        val pagingFlow = merge(
            addressBookListProxy.itemFlow.combine(
                stateFlow
            ) { data, type ->
                data.takeIf { type is CommunityListType.AddressBookNetwork }
            },
            facebookTargetProxy.targetFlow.combine(
                stateFlow
            ) { data, type ->
                data.takeIf { type is CommunityListType.FacebookFriends }
            },
            enterpriseListProxy.itemFlow.combine(
                stateFlow
            ) { data, type ->
                data.takeIf { type is CommunityListType.EnterpriseFriends }
            },
            favoriteBabysitterProxy.refreshEvents.combine(
                stateFlow
            ) { data, type ->
                data.takeIf { type is CommunityListType.FavoriteBabysitters }
            },
            parentListProxy.itemFlow.combine(
                stateFlow
            ) { data, type ->
                data.takeIf { type is CommunityListType.FavoriteParents }
            },
            elderelListProxy.stateChannel.combine(
                stateFlow
            ) { data, type ->
                data.takeIf { type is CommunityListType.Godchildren }
            },
            pendingElderelListProxy.stateFlow.combine(
                stateFlow
            ) { data, type ->
                data.takeIf { type is CommunityListType.PendingGodchildren }
            },
            pelsavexListUseCase.state.combine(
                stateFlow
            ) { data, type ->
                data.takeIf { type is CommunityListType.Godparents || type is CommunityListType.UserGodparents }
            },
            commonListUseCase.friendsFlow.combine(
                stateFlow
            ) { data, type ->
                data.takeIf { type is CommunityListType.UserCommonFriends }
            }
        ).filterNotNull()
        // Each collector gets true first, so the state combine can emit before selectionState
        // sends any flag; later booleans from the input replace it.
        val loadingStateFlow = loadingFlow.onStart { emit(true) }
        // a finished load ends the refresh
        pagingFlow
            .filter { it.status != DataStatus.LoadingStatus }
            .onEach {
                // Example: a page event sets refresh to true; when the reloaded list arrives with
                // SuccessStatus or ErrorStatus, this false clears the refresh flag in the list
                // state.
                refreshFlow.emit(false)
            }
            .onStart {
                // Also sends false when this collector starts; with no replay on refreshFlow, it
                // only reaches collectors already subscribed.
                refreshFlow.emit(false)
            }
            .launchIn(scope)
        // distinctUntilChanged stops repeated false values (one per finished page) from re-running
        // the state combine or re-entering the reload combine; the state combine below is shared
        // eagerly with replay 1, so the retry path can always read its latest state.
        val refreshingFlow = refreshFlow.onStart { emit(false) }.distinctUntilChanged()
        // picks the state ui (error, list, load or empty) from the data status
        val sharedStateFlow = combine(
            pagingFlow,
            refreshingFlow,
            loadingStateFlow,
            stateFlow
        ) { data, refreshing, loading, source ->
            val list = data.data as DataList?
            when (data.status) {
                // Error: with no items the error ui is shown, but with items the list stays, e.g.
                // a failed reload of a 5-item list keeps those 5 items visible.
                DataStatus.ErrorStatus ->
                    if (list == null) {
                        // The error state gets the list type, both flags and the error carried by
                        // the paging data.
                        errorFactory.createState(source, refreshing, loading, data.error)
                    } else {
                        if (DataList.isEmpty(list))
                            errorFactory.createState(source, refreshing, loading, data.error)
                        else listFactory.createState(refreshing, loading)
                    }

                // Loading: the loader replaces only a missing or empty list, while a list with
                // items stays shown, e.g. a 3-item list while the next page loads.
                DataStatus.LoadingStatus ->
                    if (list == null) {
                        loadFactory.visible()
                    } else {
                        if (list.data.isEmpty()) loadFactory.visible()
                        else listFactory.createState(refreshing, loading)
                    }

                // Success with a null or empty list shows the empty ui built for the current list
                // type; any items give the list state.
                DataStatus.SuccessStatus ->
                    if (list == null) {
                        emptyFactory.createState(source, refreshing, loading)
                    } else {
                        if (DataList.isEmpty(list))
                            emptyFactory.createState(source, refreshing, loading)
                        else listFactory.createState(refreshing, loading)
                    }
            }
        }.shareIn(scope, SharingStarted.Eagerly, 1)
        // on retry an empty or error state is replaced by the loader
        val retryStateFlow = merge(
            retryFlow.withLatestFrom(sharedStateFlow) { _, state ->
                if (state is EmptyContent || state is ErrorContent) loadFactory.visible() else null
            }.filterNotNull(),
            sharedStateFlow.toFlow()
        )
        // bind content, states that are not shown are hidden
        retryStateFlow
            .map { state ->
                contentFactory.create(
                    state as? EmptyContent ?: emptyFactory.hidden(),
                    state as? LoadContent ?: loadFactory.hidden(),
                    state as? ErrorContent ?: errorFactory.hidden(),
                    state as? ListContent ?: listFactory.hidden()
                )
            }
            .distinctUntilChanged()
            .onEach {
                // Each state fills only its own slot, e.g. an ErrorContent yields hidden empty,
                // load and list slots; contents equal to the previous one were already dropped by
                // distinctUntilChanged before this emit.
                contentFlow.emit(it)
            }
            .launchIn(scope)
        // reload the current list type on refresh or retry
        merge(refreshingFlow, retryFlow.map { true })
            .combine(stateFlow) { trigger, type -> if (trigger == true) type else null }
            .filterNotNull()
            .onEach {
                // combine keeps the last trigger: refreshingFlow's first false gives null, and a
                // page event's true reloads the current type. A retry's true stays the last
                // trigger until refreshingFlow changes, so a type emitted meanwhile also passes
                // here. This when mirrors the one on stateFlow below, so both must change
                // together. Godparents and UserGodparents share pelsavexListUseCase and differ
                // only in the options passed.
                when (it) {
                    is CommunityListType.AddressBookNetwork ->
                        addressBookListUseCase.applyParams(
                            FriendRepositoryConfig.GetAddressBookParams(it.userId, null, it.config)
                        )

                    is CommunityListType.FacebookFriends ->
                        facebookListUseCase.onParamsChanged(
                            FriendRepositoryConfig.GetFacebookParams(it.userId, null, it.config)
                        )

                    is CommunityListType.EnterpriseFriends ->
                        enterpriseListUseCase.applyUpdate(
                            FriendRepositoryConfig.GetEnterpriseParams(it.userId, null, it.config)
                        )

                    is CommunityListType.FavoriteBabysitters ->
                        babysitterListUseCase.updateConfigParams(
                            AppConfig.BabysitterListRequest(
                                it.userId,
                                null,
                                null,
                                it.config,
                                AppConfig.babysitterListOptions()
                            )
                        )

                    is CommunityListType.FavoriteParents ->
                        parentListUseCase.applyParams(
                            AppConfig.ParentListRequest(
                                it.userId,
                                null,
                                it.config,
                                AppConfig.parentListOptions()
                            )
                        )

                    is CommunityListType.Godchildren ->
                        elderelListUseCase.onParamsChanged(
                            ElderelRepositoryConfig.GetElderelParams(
                                it.userId,
                                null,
                                it.config,
                                ElderelRepositoryConfig.elderelListOptions()
                            )
                        )

                    is CommunityListType.PendingGodchildren ->
                        elderelPendingListUseCase.saveParams(
                            ElderelRepositoryConfig.GetPendingElderelParams(
                                it.userId,
                                null,
                                it.config,
                                ElderelRepositoryConfig.pendingElderelListOptions()
                            )
                        )

                    is CommunityListType.Godparents ->
                        pelsavexListUseCase.saveParams(
                            PelsavexRepositoryConfig.GetParams(
                                it.userId,
                                null,
                                it.config,
                                PelsavexRepositoryConfig.Defaults.pelsavexListOptions()
                            )
                        )

                    is CommunityListType.UserCommonFriends ->
                        commonListUseCase.applyUpdate(
                            FriendRepositoryConfig.GetCommonFriendParams(it.userId, null, it.config)
                        )

                    is CommunityListType.UserGodparents ->
                        pelsavexListUseCase.saveParams(
                            PelsavexRepositoryConfig.GetParams(
                                it.userId,
                                null,
                                it.config,
                                PelsavexRepositoryConfig.Defaults.userPelsavexListOptions()
                            )
                        )

                    else -> Unit
                }
            }
            .launchIn(scope)
        // load the list of each new list type
        stateFlow.onEach {
            // Initial load for each emitted type, with the same params as the reload path; a type
            // outside these branches starts no load, and pagingFlow has no source for it, so it
            // never gets a state.
            when (it) {
                is CommunityListType.AddressBookNetwork ->
                    addressBookListUseCase.applyParams(
                        FriendRepositoryConfig.GetAddressBookParams(it.userId, null, it.config)
                    )

                is CommunityListType.FacebookFriends ->
                    facebookListUseCase.onParamsChanged(
                        FriendRepositoryConfig.GetFacebookParams(it.userId, null, it.config)
                    )

                is CommunityListType.EnterpriseFriends ->
                    enterpriseListUseCase.applyUpdate(
                        FriendRepositoryConfig.GetEnterpriseParams(it.userId, null, it.config)
                    )

                is CommunityListType.FavoriteBabysitters ->
                    babysitterListUseCase.updateConfigParams(
                        AppConfig.BabysitterListRequest(
                            it.userId,
                            null,
                            null,
                            it.config,
                            AppConfig.babysitterListOptions()
                        )
                    )

                is CommunityListType.FavoriteParents ->
                    parentListUseCase.applyParams(
                        AppConfig.ParentListRequest(
                            it.userId,
                            null,
                            it.config,
                            AppConfig.parentListOptions()
                        )
                    )

                is CommunityListType.Godchildren ->
                    elderelListUseCase.onParamsChanged(
                        ElderelRepositoryConfig.GetElderelParams(
                            it.userId,
                            null,
                            it.config,
                            ElderelRepositoryConfig.elderelListOptions()
                        )
                    )

                is CommunityListType.PendingGodchildren ->
                    elderelPendingListUseCase.saveParams(
                        ElderelRepositoryConfig.GetPendingElderelParams(
                            it.userId,
                            null,
                            it.config,
                            ElderelRepositoryConfig.pendingElderelListOptions()
                        )
                    )

                is CommunityListType.Godparents ->
                    pelsavexListUseCase.saveParams(
                        PelsavexRepositoryConfig.GetParams(
                            it.userId,
                            null,
                            it.config,
                            PelsavexRepositoryConfig.Defaults.pelsavexListOptions()
                        )
                    )

                is CommunityListType.UserCommonFriends ->
                    commonListUseCase.applyUpdate(
                        FriendRepositoryConfig.GetCommonFriendParams(it.userId, null, it.config)
                    )

                is CommunityListType.UserGodparents ->
                    pelsavexListUseCase.saveParams(
                        PelsavexRepositoryConfig.GetParams(
                            it.userId,
                            null,
                            it.config,
                            PelsavexRepositoryConfig.Defaults.userPelsavexListOptions()
                        )
                    )

                else -> Unit
            }
        }.launchIn(scope)
    }

    /**
     * Handle returned by bindInput; items is typed nullable, though contentFlow itself only emits
     * non-null contents.
     */
    interface ContentSource<T_CONTENT> {
        val items: Flow<T_CONTENT?>
    }

    /**
     * Wires one input to this view model; each call adds collectors in scope without cancelling
     * earlier ones, so inputs bound before keep sending loading, refresh and retry events.
     */
    fun bindInput(input: COMMUNITY_TYPE_STATE): ContentSource<CommunityListContentDataUI> {
        // Launched because emit suspends; the three values go out in this order, type first, and
        // since all three flows replay, later collectors still receive them.
        scope.launch {
            stateFlow.emit(input.communityType)
            // userId is the imported extension on CommunityListType; countFlow takes it as an Int.
            countFlow.emit(input.communityType.userId)
            sourceFlow.emit(input.communityType.config)
        }
        // binding loading state
        input.selectionState
            .onEach(loadingFlow::emit)
            .launchIn(scope)
        // binding refresh
        input.pageState
            .onEach {
                // Every page event becomes true; because refreshingFlow is distinct, a second page
                // event while refresh is still true neither changes the state nor reloads again.
                refreshFlow.emit(true)
            }
            .launchIn(scope)
        // binding retry
        input.loadState
            .onEach {
                // One retry reaches both the loader swap in retryStateFlow and the reload combine.
                retryFlow.emit(it)
            }
            .launchIn(scope)

        return object : ContentSource<CommunityListContentDataUI> {
            // Exposes contentFlow itself, so every caller of bindInput gets the same flow.
            override val items: Flow<CommunityListContentDataUI?> = contentFlow
        }
    }

    /**
     * Input and event sink in one object: callers send events through the action interfaces'
     * flows, and bindInput reads them back through the read-only views below.
     */
    class COMMUNITY_TYPE_STATE(val communityType: CommunityListType) : ScrollTopAction,
        ReloadAction, DismissAction {
        /**
         * A separate scope with a SupervisorJob, so one failing child does not cancel the others;
         * it is not tied to the view model's scope.
         */
        override val scope: CoroutineScope =
            CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

        /**
         * No replay and no buffer: page events sent before bindInput subscribes are lost, and
         * while a collector is subscribed, emit waits for it.
         */
        private val pageFlow: MutableSharedFlow<Unit> = MutableSharedFlow(0)

        private val loadFlow: MutableSharedFlow<Unit> = MutableSharedFlow(0)

        private val selectionFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(0)

        /**
         * events from ReloadAction is the load flow, which bindInput turns into retry.
         */
        override val events: MutableSharedFlow<Unit> = loadFlow

        /**
         * events3 is the page flow, which bindInput turns into a refresh.
         */
        override val events3: MutableSharedFlow<Unit> = pageFlow

        /**
         * scrollTopEvents shares selectionFlow, so its booleans reach loadingFlow through
         * bindInput as the loading flag.
         */
        override val scrollTopEvents: MutableSharedFlow<Boolean> = selectionFlow

        val pageState: Flow<Unit> = pageFlow

        val loadState: Flow<Unit> = loadFlow

        val selectionState: Flow<Boolean> = selectionFlow

        /** The screen's pull to refresh: a page event (events3), which drives the refresh. */
        fun refresh() = emitDismiss()
    }
}
