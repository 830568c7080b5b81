/*
 * Builds the community home content for the signed-in user by loading several lists and tracking
 * two flags, one for refreshing and one for scroll-to-top. The init block wires the flows. A new
 * user id, or a refresh request, resets the elderel, pelsavex, pending-elderel and role-specific
 * favorite use cases to their first page. Once all four sources have values and none is loading,
 * the refresh flag returns to false. The two flags feed listFactory.create, and the result is
 * pushed to itemsFlow, which bindInput returns after routing the UI events into the flags.
 */
package com.braredor.kmm.feature.community.home.content

import app.account.RoleType
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.ui.viewmodel.action.ScrollTopAction
import com.braredor.kmm.usecase.FavoriteBabysitterSuggestedActionUseCase
import com.braredor.kmm.usecase.FavoriteFlowUseCase
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.FavoritesUseCase
import com.braredor.kmm.usecase.ElderelListUseCase
import com.braredor.kmm.usecase.ElderelPendingListUseCase
import com.braredor.kmm.usecase.PelsavexStateUseCase
import com.braredor.kmm.usecase.proxy.FavoriteBabysitterProxy
import com.braredor.kmm.usecase.proxy.ParentListProxy
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.debounceAfterFirst
import com.braredor.kmm.util.withLatestFrom
import community2.CommunityPreferencesStore
import app.expand.FrontSourceExpand
import app.expand.UserExpand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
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
import kotlinx.coroutines.flow.MutableSharedFlow
import app.model.Role
import viewmodel.ScopedViewModel

/**
 * Every constructor dependency except listFactory is used only inside init. listFactory is kept as
 * a property because the list is rebuilt on each flag change.
 */
class CommunityHomeContentViewModel(
        elderelListUseCase: ElderelListUseCase,
        pelsavexListUseCase: PelsavexStateUseCase,
        elderelPendingListUseCase: ElderelPendingListUseCase,
        babysitterListUseCase: FavoritesUseCase,
        favoriteBabysitterActionUseCase: FavoriteUseCase,
        favoriteBabysitterSuggestedActionUseCase: FavoriteBabysitterSuggestedActionUseCase,
        parentListUseCase: FavoriteFlowUseCase,
        userBasicManager: UserBasicManager,
        userRoleManager: UserRoleManager,
        private val listFactory: CommunityPreferencesStore,
) : ScopedViewModel() {
    /**
     * replay = 1 lets a collector that subscribes later, through bindInput, receive the latest
     * content at once.
     */
    private val itemsFlow: MutableSharedFlow<CommunityHomeContentData> =
            MutableSharedFlow(replay = 1)

    /**
     * Collected from init onward through scrollData. It carries the Boolean from each
     * scroll-to-top event into listFactory.create.
     */
    private val scrollFlagFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    /**
     * True means a refresh was requested through bindInput, and false means the sources finished
     * loading. With no replay, a value emitted before anyone collects is lost. That is why
     * refreshData and scrollData supply their own starting values.
     */
    private val refreshFlagFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    /**
     * Pairs the current role with the user id from accountFlow so both can be destructured in the
     * reload combine below.
     */
    private data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUserId: Int?
    )
    init {
        // Emits once both role and account have a value, then on every change of either one. A
        // role switch therefore also re-runs the reload block.
        val babysitterListimpl =
                userRoleManager.roleStateFlow.combine(userBasicManager.accountFlow) {
                    currentRole,
                    currentuserId ->
                    ModelFromUseCase(currentRole, currentuserId)
                }
        // This one expand value is given to both proxies and to every params object built below.
        var expand = FrontSourceExpand(
                ElderelRepositoryConfig.pairExpand.front,
                ElderelRepositoryConfig.pairExpand.source
        )
        val translatedData2 = FavoriteBabysitterProxy(
            flowOf(
                    expand
            ),
                userBasicManager.accountFlow,
                userRoleManager,
                favoriteBabysitterActionUseCase,
                favoriteBabysitterSuggestedActionUseCase,
                babysitterListUseCase,
                scope
        )

        val translatedParents2 = ParentListProxy(
            flowOf(
                    expand
            ),
                userBasicManager.accountFlow,
                userRoleManager,
                parentListUseCase,
                scope
        )
        // Only refreshEvents from the babysitter proxy and itemFlow from the parent proxy feed the
        // content. filterNotNull makes the combine below wait for a real value.
        val translatedData = translatedData2.refreshEvents
        val translatedParents = translatedParents2.itemFlow
        val merged = merge(
                translatedData,
                translatedParents
        ).filterNotNull()

        // Pelsavex state is only kept when it belongs to the current user
        val currentUserGodparents = userBasicManager.accountFlow
                .combine(pelsavexListUseCase.state) { userId, pelsaVex ->
                    if ((pelsaVex.request as? ConfigCountLimit)?.countLimit == userId) pelsaVex else null
                }
                .filterNotNull()

        // combine emits only after all four sources have produced a value, then again on any
        // change. The filter drops a snapshot while any source is still loading. For example, if
        // pending has loaded but elderel is still loading, nothing passes until elderel finishes.
        val validElements = combine(
                        elderelPendingListUseCase.stateFlow,
                        elderelListUseCase.state,
                        currentUserGodparents,
                        merged
                ) { elderelPending, elderel, pelsaVex, merged ->
                    listOf(elderelPending, elderel, pelsaVex, merged)
                }.filter { key -> key.none { it.status == DataStatus.LoadingStatus } }

        // Each fully loaded snapshot clears the refresh flag. onStart also clears it as soon as
        // the subscription starts. distinctUntilChanged in refreshData collapses the repeated
        // false values into one change.
        validElements
                .onEach {
                        refreshFlagFlow.emit(false)
                    }
                .onStart {
                        refreshFlagFlow.emit(false)
                    }
                .launchIn(scope)

        // refreshData is cold. Each of its two collectors below gets its own starting false and
        // its own subscription to refreshFlagFlow, so a true reaches both the list builder and the
        // reload trigger.
        val refreshData = refreshFlagFlow.onStart { emit(false) }.distinctUntilChanged()
        // The scroll flag is assumed true until the first scroll event arrives.
        val scrollData = scrollFlagFlow.onStart { emit(true) }
        // Rebuilds the list for every flag pair. For example, refresh true with scroll true calls
        // listFactory.create(true, true). Equal results are then skipped before they reach
        // itemsFlow.
        refreshData
                .combine(scrollData) { refresh, scroll -> listFactory.create(refresh, scroll) }
                .map { CommunityHomeContentData(listDataUI = it) }
                .distinctUntilChanged()
                .onEach { itemsFlow.emit(it) }
                .launchIn(scope)
        // Two triggers start a reload. One is a new non-null user id. The other is the refresh
        // flag turning true, which is mapped to the latest user id.
        merge(
                        userBasicManager.accountFlow.filterNotNull().distinctUntilChanged(),
                        refreshData
                                .withLatestFrom(userBasicManager.accountFlow) { refresh, userId ->
                                    if (!refresh) return@withLatestFrom null
                                    return@withLatestFrom userId
                                }
                                .filterNotNull()
                )
                .combine(babysitterListimpl.debounceAfterFirst().distinctUntilChanged()) {
                        // The trigger value is ignored, and only the latest role and user id are
                        // used. Nothing is requested until both are known.
                        _,
                        (role, currentUserId) ->
                    if (currentUserId == null || role == null) return@combine
                    // Every request starts at the first page (startingAfter null) for the current
                    // user. For example, user 42 as Parent gets elderel, pelsavex, babysitter-list
                    // and pending-elderel params, all with targetUserId 42.
                    elderelListUseCase.onParamsChanged(
                            params =
                                    ElderelRepositoryConfig.GetElderelParams(
                                            targetUserId = currentUserId,
                                            startingAfter = null,
                                            expand = expand,
                                            limit = ElderelRepositoryConfig.pageLimit
                                    )
                    )
                    pelsavexListUseCase.saveParams(
                            params =
                                    PelsavexRepositoryConfig.GetParams(
                                            targetUserId = currentUserId,
                                            startingAfter = null,
                                            expand = expand,
                                            limit = PelsavexRepositoryConfig.pageSize
                                    )
                    )
                    // Only the list matching the current role is requested. A parent gets its
                    // favorite babysitters and a babysitter the parents who favor it.
                    when (RoleType.from(role)) {
                        RoleType.Parent -> {
                            babysitterListUseCase.updateConfigParams(
                                params =
                                    AppConfig.BabysitterListRequest(
                                        targetUserId = currentUserId,
                                        startingAfter = null,
                                        addressId = null,
                                        expand = expand,
                                        limit = AppConfig.babysitterListOptions()
                                    )
                            )
                        }
                        RoleType.Babysitter -> {
                            parentListUseCase.applyParams(
                                    params =
                                            AppConfig.ParentListRequest(
                                                    targetUserId = currentUserId,
                                                    startingAfter = null,
                                                    expand = expand,
                                                    limit = AppConfig.parentListOptions()
                                            )
                            )
                        }
                        // An unknown role returns here, after the elderel and pelsavex requests
                        // but before the pending-elderel params are saved.
                        RoleType.Unknown -> return@combine
                    }
                    // Reached only for the Parent and Babysitter roles.
                    elderelPendingListUseCase.saveParams(
                            params =
                                    ElderelRepositoryConfig.GetPendingElderelParams(
                                            targetUserId = currentUserId,
                                            startingAfter = null,
                                            expand = expand,
                                            limit = ElderelRepositoryConfig.pendingElderelListOptions()
                                    )
                    )
                }
                .launchIn(scope)
    }

    /**
     * Each call launches two more collectors in scope that forward UI events into the flags. A
     * refresh event always emits true, whatever it carries, while a scroll event passes its
     * Boolean through unchanged.
     */
    fun bindInput(input: ScrollAndRefreshState): ContentState {
        input.scrollOnTopEventFlow.onEach { scrollFlagFlow.emit(it) }.launchIn(scope)
        input.refreshEventFlow.onEach { refreshFlagFlow.emit(true) }.launchIn(scope)

        return object : ContentState {
            override val stateFlow: MutableSharedFlow<CommunityHomeContentData> = itemsFlow
        }
    }

    interface ContentState {
        val stateFlow: Flow<CommunityHomeContentData>
    }

    /**
     * Exposes events3 and scrollTopEvents through its two action interfaces, so other code can
     * push refresh or scroll events into the same streams as the UI.
     */
    class ScrollAndRefreshState(
            refreshEventUI: Flow<Unit>,
            scrollOnTopEventUI: Flow<Boolean>

    ) : ScrollTopAction, DismissAction {
        /**
         * This scope has its own SupervisorJob and is separate from the view model's scope.
         */
        override val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        override val events3 = MutableSharedFlow<Unit>()
        override val scrollTopEvents = MutableSharedFlow<Boolean>()

        /**
         * A UI refresh and an emit on events3 both reach the view model as a refresh request.
         */
        val refreshEventFlow = merge(refreshEventUI, events3)

        /**
         * Scroll values from the UI and from scrollTopEvents arrive in one stream and set the
         * scroll flag.
         */
        val scrollOnTopEventFlow = merge(scrollOnTopEventUI, scrollTopEvents)
    }
}
