/*
 * Builds the rows of a user details screen as a flow of lists and keeps favorite actions for the
 * shown user in step with them. A caller passes a user id to observe or bind, which pushes it into
 * refreshFlow. The init pipeline filters the user and favorite stores down to that id and this
 * presenter's config, turns them into a user plus two statuses, and combines those with the
 * current role, user and id. Each new row list goes into actionFlow, which every returned holder
 * exposes. No rows are built until observe has sent an id.
 */
package com.braredor.kmm.feature.details.user.item

import app.details.friends.CommonFriendsItemFactory
import app.details.item.DetailsItemFactory
import app.details.picture.PictureItemFactory
import app.details.rating.BaseRatingMapper
import app.details.relations.RelationDataFactory
import app.details.since.DetailsSinceTextFactory
import app.details2.ItemMapper
import model.ActivityAttributes
import app.model.User
import app.user.action.UserActionItemFactory
import details.DetailsDividerFullFactory
import details.divider.DividerMarginFactory
import details.divider.DividerMarginItem
import details.items.ProfileItemFactory
import feature.details.useritem.ItemCountWordingProvider
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.client.user.UserSsoManager
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.StoreState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.UserUseCase
import com.braredor.kmm.usecase.current.BasicUserState
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import com.braredor.kmm.util.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.*
import rh.TrustItemMapper
import viewmodel.ScopedViewModel

/**
 * The pipeline in init starts at construction and lives as long as scope; each constructor factory
 * returns one row or null, and a null row is left out of the list.
 */
class UserItemPresenter(
    userSSOManager: UserSsoManager,
    userRoleManager: UserRoleManager,
    currentUserUseCase: CurrentUserUseCase,
    currentUserIdUseCase: BasicUserState,
    userItemUseCase: UserUseCase,
    favoriteBabysitterActionUseCase: FavoriteUseCase,
    abuseFactory: DetailsItemFactory,
    actionFactory: UserActionItemFactory,
    descriptionFactory: ItemMapper,
    facebookFactory: ItemCountWordingProvider,
    pictureFactory: PictureItemFactory,
    profileFactory: ProfileItemFactory,
    ratingFactory: BaseRatingMapper,
    commonFriendFactory: CommonFriendsItemFactory,
    pelsavexFactory: RelationDataFactory,
    sinceFactory: DetailsSinceTextFactory,
    trustFactory: TrustItemMapper,
    fullDividerFactory: DetailsDividerFullFactory,
    marginDividerFactory: DividerMarginFactory,
) : ScopedViewModel() {
    /**
     * Kept as a field because observe forwards favorite updates to it after construction.
     */
    private val favoriteBabysitterActionUseCase = favoriteBabysitterActionUseCase
    /**
     * Replay of 1 lets a holder that starts collecting late still get the latest row list at once.
     */
    private val actionFlow = MutableSharedFlow<Any?>(1)
    /**
     * Holds the user id from the last observe call; replay of 1 lets every combine in init read it
     * whenever its other sources emit.
     */
    private val refreshFlow = MutableSharedFlow<Int>(1)

    /**
     * Lets observe cancel the previous forwarding of favorite updates before it starts a new one.
     */
    private var updatesJob: Job? = null

    /**
     * Used only by withLimitOwner, as the value each store's request must contain.
     */
    private val config = UserRepositoryConfig.phoneVerifyExpand

    init {

        // Pairs the current role, user and id into one value, so a change in any of them rebuilds
        // the rows.
        val model = combine(
            userRoleManager.roleStateFlow,
            currentUserUseCase.flow,
            currentUserIdUseCase.state
        ) { role, user, userId -> ModelFromUseCase(role, user, userId) }

        // Only stores whose request targets the observed user id are kept.
        val itemStatus = merge(
            userItemUseCase.state,
            favoriteBabysitterActionUseCase.favoriteItems,
            favoriteBabysitterActionUseCase.favoriteStatus
        ).combine(refreshFlow) { use: StoreState, userId: Int ->
            val favoriteTrigger = use.request as? ConfigCountLimit
            // A request that is not a ConfigCountLimit gives null here, and null never equals the
            // id, so such stores are dropped.
            if (favoriteTrigger?.countLimit == userId) use
            else null
        }
            .filterNotNull()
            .withLimitOwner()

        // combine waits until each of its four sources has emitted once; the two status flows
        // start with null, so the rows appear as soon as a user and a model exist.
        combine(
            itemStatus.toContent(),
            favoriteBabysitterActionUseCase.favoriteItems
                .combine(refreshFlow) { action: StoreState, userId: Int ->
                    val favoriteTrigger = action.request as? ConfigCountLimit
                    // Same id check as above; this status goes to the action row as addStatus.
                    if (favoriteTrigger?.countLimit == userId) action
                    else null
                }
                .filterNotNull()
                .withLimitOwner()
                .toStatus()
                .resetState { it == UIStatus.SUCCESS }
                .onStart<UIStatus?> { emit(null) },
            favoriteBabysitterActionUseCase.favoriteStatus
                .combine(refreshFlow) { action: StoreState, userId: Int ->
                    val favoriteTrigger = action.request as? ConfigCountLimit
                    // Same id check again; this status goes to the action row as removeStatus.
                    if (favoriteTrigger?.countLimit == userId) action
                    else null
                }
                .filterNotNull()
                .withLimitOwner()
                .toStatus()
                .resetState { it == UIStatus.SUCCESS }
                .onStart<UIStatus?> { emit(null) },
            model.debounceAfterFirst()
        ) { user, status, action, model ->
            buildList<Any> {
                profileFactory.createItem(
                    user = user,
                    other = model.currentUser,
                    attributes = model.currentRole,
                    false
                )?.let(::add)
                ratingFactory.map(user)?.let(::add)
                // The action row gets a full divider above it only when the factory returns a row.
                actionFactory.createUserItem(
                    user = user,
                    parentCharterId = model.currentUserId,
                    role = user.role,
                    action = user.communityAction,
                    addStatus = status,
                    removeStatus = action
                )?.let {
                    add(fullDividerFactory.createDividerFull("action"))
                    add(it)
                }

                // Added even when nothing follows it; the trimming steps below remove it if it
                // ends up last or directly above the picture.
                add(marginDividerFactory.createDividerMargin("profile_common_friends"))

                val commonFriends = user.userFeed?.commonFriends
                val godparents = user.userFeed?.godparents
                commonFriendFactory.createItem(user, commonFriends, godparents, model.currentUser)
                    ?.let {
                        add(it)
                        add(marginDividerFactory.createDividerMargin("common_friends_godparents"))
                    }
                // Note the crossed arguments: commonFriends goes in as loggedUserGodparents and
                // godparents as userGodparents.
                pelsavexFactory.createRelationData(displayedUser = user, userGodparents = godparents, loggedUserGodparents = commonFriends, loggedUser = model.currentUser)?.let {
                    add(it)
                    add(marginDividerFactory.createDividerMargin("godparents_trust_badges"))
                }
                trustFactory.map(user, user.role, user.badgeTrust, commonFriends, godparents, model.currentUser)
                    ?.let {
                        add(it)
                        add(marginDividerFactory.createDividerMargin("trust_badges"))
                    }

                pictureFactory.createPictureItem(
                    user,
                    user.pictures
                )?.let {
                    // A trailing margin is dropped before the picture. For example, if common
                    // friends, relations and trust all return null, the list ends with the
                    // profile_common_friends margin, which is removed, so the picture follows the
                    // action row directly.
                    lastOrNull().takeIf { it is DividerMarginItem }?.apply {
                        removeAt(lastIndex)
                    }
                    add(it)
                }
                descriptionFactory.mapName(user)?.let {
                    add(it)
                    add(marginDividerFactory.createDividerMargin("description"))
                }
                facebookFactory.createFacebookItem(
                    user,
                    null,
                    model.currentUser
                )?.let {
                    add(it)
                    add(marginDividerFactory.createDividerMargin("facebook"))
                }
                sinceFactory.createDetailsSinceItem(user)?.let {
                    add(it)
                    add(marginDividerFactory.createDividerMargin("since"))
                }
                // Drops a margin left last by the rows above, so no margin sits before the abuse
                // divider or at the end of the list.
                lastOrNull().takeIf { it is DividerMarginItem }?.apply {
                    removeAt(lastIndex)
                }

                abuseFactory.userItem(user, model.currentUserId)?.let {
                    add(fullDividerFactory.createDividerFull("abuse"))
                    add(it)
                }
            }.toList()
        }
            .distinctUntilChanged()
            .onEach {
                // Reached only for a list that differs from the previous one, so rebuilding equal
                // rows after a model change emits nothing new.
                actionFlow.emit(it)
            }
            .launchIn(scope)
    }

    fun observe(input: UserItemInput): ItemFlowHolder {
        // emit may suspend, so it runs in scope and observe returns before the id reaches the
        // pipeline.
        scope.launch {
            refreshFlow.emit(input.userId)
        }
        // Favorite updates are forwarded until the next observe call or until scope ends.
        updatesJob?.cancel()
        updatesJob = input.updates.onEach {
            favoriteBabysitterActionUseCase.updateFavorite(it)
        }.launchIn(scope)
        return object : ItemFlowHolder {
            // Every holder shares the one actionFlow, so holders from earlier observe calls also
            // see lists for the latest id.
            override val actions: Flow<Any?> = actionFlow
        }
    }

    /**
     * Only combine in init builds it; any of its three values may be null.
     */
    private data class ModelFromUseCase(
        val currentRole: ActivityAttributes?,
        val currentUser: User?,
        val currentUserId: Int?,
    )

    /**
     * userId picks the user to show, and each value of updates is handed to updateFavorite.
     */
    interface UserItemInput {
        val userId: Int
        val updates: Flow<AppConfig.FavoriteParam>
    }

    /**
     * actions carries whatever the pipeline sends to actionFlow, which here is always a row list.
     */
    interface ItemFlowHolder {
        val actions: Flow<Any?>
        // The built rows, as the user details screen submits them.
        @Suppress("UNCHECKED_CAST")
        val items: Flow<List<Any>> get() = actions.mapNotNull { it as? List<Any> }
    }

    // The form the user details screen calls: the user id and its favorite add/remove clicks.
    interface Input : UserItemInput {
        /**
         * Events from the screen; they become updates, so observe forwards them unchanged.
         */
        val events: Flow<AppConfig.FavoriteParam>
        override val updates: Flow<AppConfig.FavoriteParam> get() = events
    }

    /**
     * Same as observe; Input only renames updates to events.
     */
    fun bind(input: Input): ItemFlowHolder = observe(input)

    /**
     * Drops any store whose data is not a User, whichever of the three merged stores it came from.
     */
    private fun Flow<StoreState>.toContent(): Flow<User> {
        return mapNotNull { store2 ->
            store2.data as? User
        }
    }

    /**
     * Maps each store's raw status through DataStatus.toUiStatus, one UI status per store value.
     */
    private fun Flow<StoreState>.toStatus(): Flow<UIStatus> {
        return map { store2 ->
            DataStatus.toUiStatus(store2.status)
        }
    }

    // A status that passes the test is followed at once by no status, so a finished action shows
    // its result once and the row goes back to its normal state.
    private fun Flow<UIStatus>.resetState(test: (UIStatus) -> Boolean): Flow<UIStatus?> = transform {
        // Trace: LOADING then SUCCESS comes out as LOADING, SUCCESS, null.
        emit(it)
        if (test(it)) emit(null)
    }

    // Keeps only stores whose request value contains this presenter's config.
    private fun Flow<StoreState>.withLimitOwner(): Flow<StoreState> {
        // A request whose value is null is dropped, because null == true is false.
        return filter { store2 -> store2.request.value?.contains(config) == true }
    }
}
