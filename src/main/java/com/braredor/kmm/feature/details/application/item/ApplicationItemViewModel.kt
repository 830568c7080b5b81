/*
 * Builds the row list for an application's details screen and turns accept and decline
 * confirmations into action parameters. An id from createItemState or bind goes into countFlow,
 * which ApplicationProxy reads as its target. The proxy's item, contact, action and expand streams
 * are combined with the current role, user and user id. ApplicationItemListBuilder turns them into
 * rows, and the result is deduplicated and replayed through itemsFlow. countFlow holds no id until
 * createItemState or bind emits one, and all collection runs in the ScopedViewModel's scope.
 */
package com.braredor.kmm.feature.details.application.item

import app.details.friends.CommonFriendsItemFactory
import app.details.item.DetailsItemFactory
import app.details.picture.PictureItemFactory
import app.details.rating.BaseRatingMapper
import app.details.relations.RelationDataFactory
import app.details.since.DetailsSinceTextFactory
import rh.TrustItemMapper
import app.details2.ItemMapper
import details2.ContactItemFactory
import app.details3.ApplicationActionFactory
import app.expand.FrontSourceExpand
import app.model.Application2
import app.model.Role
import app.model.User
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.client.user.UserSsoManager
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.usecase.ResourceConfigUseCase
import com.braredor.kmm.usecase.ConfigUpdateUseCase
import com.braredor.kmm.usecase.current.BasicUserState
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import com.braredor.kmm.usecase.proxy.ApplicationProxy
import com.braredor.kmm.util.debounceAfterFirst
import details.DetailsDividerFullFactory
import details.application.description.ApplicationItemDescriptionFactory
import details.divider.DividerMarginFactory
import details.divider.DividerMarginItem
import details.items.ProfileItemFactory
import feature.details.useritem.ItemCountWordingProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import viewmodel.ScopedViewModel

/**
 * The row factories are only handed on to the builder; the user, role and use-case sources are
 * read in init.
 */
class ApplicationItemViewModel(
    userSsoManager: UserSsoManager,
    currentUserUseCase: CurrentUserUseCase,
    currentUserIdUseCase: BasicUserState,
    userRoleManager: UserRoleManager,
    applicationItemUseCase: ConfigUpdateUseCase,
    applicationPAActionUseCase: ResourceConfigUseCase,
    actionFactory: ApplicationActionFactory,
    contactFactory: ContactItemFactory,
    appDescriptionFactory: ApplicationItemDescriptionFactory,
    abuseFactory: DetailsItemFactory,
    userDescriptionFactory: ItemMapper,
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
     * Constructor parameters are not properties, so the use case is kept here for createItemState.
     */
    private val paActionUseCase = applicationPAActionUseCase
    /**
     * Replay of one keeps the latest built list, so a holder collected after a build still
     * receives it at once.
     */
    private val itemsFlow = MutableSharedFlow<List<Any>>(1)
    /**
     * Carries the id from createItemState into the proxy; replay of one keeps the last id for
     * collectors that subscribe after the emit.
     */
    private val countFlow = MutableSharedFlow<Int>(1)
    /**
     * Given to the proxy as a single-value flow through flowOf, so its expand target never
     * changes.
     */
    private val config = ApplicationRepositoryConfig.partialConfig

    private val builder = ApplicationItemListBuilder(
        profileFactory = profileFactory,
        ratingFactory = ratingFactory,
        marginDividerFactory = marginDividerFactory,
        appDescriptionFactory = appDescriptionFactory,
        contactFactory = contactFactory,
        actionFactory = actionFactory,
        commonFriendFactory = commonFriendFactory,
        pelsavexFactory = pelsavexFactory,
        trustFactory = trustFactory,
        pictureFactory = pictureFactory,
        userDescriptionFactory = userDescriptionFactory,
        facebookFactory = facebookFactory,
        sinceFactory = sinceFactory,
        abuseFactory = abuseFactory,
        fullDividerFactory = fullDividerFactory,
    )

    private data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?,
        val currentUserId: Int?,
    )

    /**
     * combine waits for one value from each of the role, user and id flows, then emits a new
     * ModelFromUseCase whenever any of them changes.
     */
    private val model = combine(
        userRoleManager.roleStateFlow,
        currentUserUseCase.flow,
        currentUserIdUseCase.state,
        ::ModelFromUseCase
    )

    init {
        ApplicationProxy(
            targetExpand = flowOf(config),
            targetApplicationIdFlow = countFlow,
            applicationItemUseCase = applicationItemUseCase,
            applicationPAActionUseCase = applicationPAActionUseCase,
            scope = scope,
        ).run {
            // Values reach build in argument order: the application from item event data, then
            // items, actionEvents and expandEvents as contactStatus, actionStatus and
            // otherActionStatus, then the model. No list is built until all five have emitted.
            // Events with null data are dropped, so the last application stays in use.
            // distinctUntilChanged then skips a list equal to the previous one.
            combine(
                itemEvents.mapNotNull { it?.data },
                items,
                actionEvents,
                expandEvents, model.debounceAfterFirst(), builder::build
            )
                .distinctUntilChanged()
                .onEach { itemsFlow.emit(it) }
                .launchIn(scope)
        }
    }

    fun createItemState(input: ApplicationItemInput): ItemStateHolder {
        // emit is a suspend call, so it runs in a coroutine launched in scope.
        scope.launch {
            countFlow.emit(input.userId)
        }

        // Each accept confirmation becomes ActionAcceptParams and each decline becomes
        // ActionDeclineParams, both carrying userId, and they are submitted as they arrive. Every
        // call starts another collection that lasts as long as scope.
        merge(
            input.roleFlow.map { ApplicationRepositoryConfig.ActionAcceptParams(input.userId) },
            input.userFlow.map { ApplicationRepositoryConfig.ActionDeclineParams(input.userId) },
        ).onEach {
            paActionUseCase.submitParams(it)
        }.launchIn(scope)

        // Every holder returned here exposes the same shared itemsFlow.
        return object : ItemStateHolder {
            override val itemsFlow: Flow<List<Any>> = this@ApplicationItemViewModel.itemsFlow
        }
    }


    /**
     * Keeps the factories together so that build can be passed to combine as a function reference.
     */
    private class ApplicationItemListBuilder(
        private val profileFactory: ProfileItemFactory,
        private val ratingFactory: BaseRatingMapper,
        private val marginDividerFactory: DividerMarginFactory,
        private val appDescriptionFactory: ApplicationItemDescriptionFactory,
        private val contactFactory: ContactItemFactory,
        private val actionFactory: ApplicationActionFactory,
        private val commonFriendFactory: CommonFriendsItemFactory,
        private val pelsavexFactory: RelationDataFactory,
        private val trustFactory: TrustItemMapper,
        private val pictureFactory: PictureItemFactory,
        private val userDescriptionFactory: ItemMapper,
        private val facebookFactory: ItemCountWordingProvider,
        private val sinceFactory: DetailsSinceTextFactory,
        private val abuseFactory: DetailsItemFactory,
        private val fullDividerFactory: DetailsDividerFullFactory,
    ) {
        fun build(
            application: Application2,
            contactStatus: UIStatus?,
            actionStatus: UIStatus?,
            otherActionStatus: UIStatus?,
            model: ModelFromUseCase,
        ): List<Any> {
            val sybebex = application.sybebex
            val babysitter = application.babysitter
            // Rows follow a fixed order, and margins are added after a block only when that block
            // exists. For example, with profile, rating, contact, action, trust and since rows and
            // no abuse item, the result is: profile, rating, margin, description, contact, action,
            // margin, trust, margin, since.
            return buildList {
                profileFactory.createItem(babysitter, model.currentUser, model.currentRole, true)?.let(::add)
                ratingFactory.map(babysitter)?.let(::add)
                // This margin is always added, so the list is never empty and the later last()
                // calls do not throw.
                add(marginDividerFactory.createDividerMargin("application_action-description"))
                add(appDescriptionFactory.createDescription(application, sybebex, sybebex?.startAddress))
                contactFactory.createContactItemData(
                    application, contactStatus, sybebex, babysitter, model.currentUser, model.currentRole
                )
                    ?.let(::add)
                actionFactory.create(
                    application, sybebex, babysitter, model.currentUser, model.currentRole,
                    actionStatus, otherActionStatus
                )
                    ?.let(::add)
                // Keeps a single margin between the action block and the babysitter block.
                if (last() !is DividerMarginItem) {
                    marginDividerFactory.createDividerMargin("action-description_babysitter")
                        .let(::add)
                }
                // The next two factories receive these in crossed roles: commonFriends goes to
                // visitedFriends and loggedUserGodparents, and godparents goes to userFriends and
                // userGodparents.
                val commonFriends = babysitter?.userFeed?.commonFriends
                val godparents = babysitter?.userFeed?.godparents
                commonFriendFactory.createItem(
                    visited = babysitter,
                    visitedFriends = commonFriends,
                    userFriends = godparents,
                    user = model.currentUser
                )
                    ?.let {
                        add(it)
                        marginDividerFactory.createDividerMargin("common_friends_godparents")
                            .let(::add)
                    }
                pelsavexFactory.createRelationData(
                    displayedUser = babysitter,
                    userGodparents = godparents,
                    loggedUserGodparents = commonFriends,
                    loggedUser = model.currentUser
                )?.let {
                    add(it)
                    marginDividerFactory.createDividerMargin("godparents_trust_badges")
                        .let(::add)
                }
                // By position, as written: the mapper's first user is the one whose badges the row shows and opens.
                trustFactory.map(
                    babysitter,
                    babysitter?.role,
                    babysitter?.badgeTrust,
                    commonFriends,
                    godparents,
                    model.currentUser
                )?.let {
                    add(it)
                    marginDividerFactory.createDividerMargin("trust_badges")
                        .let(::add)
                }
                // The picture item sits directly after the previous block, without a margin divider.
                pictureFactory.createPictureItem(babysitter, babysitter?.pictures)?.let {
                    // Drops the margin left by the trust, relation or common-friends block, or the
                    // one after the action block.
                    if (last() is DividerMarginItem) removeLast()
                    add(it)
                }
                userDescriptionFactory.mapName(babysitter)?.let {
                    add(it)
                    marginDividerFactory.createDividerMargin("description")
                        .let(::add)
                }
                facebookFactory.createFacebookItem(babysitter, sybebex, model.currentUser)?.let {
                    add(it)
                    marginDividerFactory.createDividerMargin("facebook")
                        .let(::add)
                }
                sinceFactory.createDetailsSinceItem(babysitter)?.let {
                    add(it)
                    marginDividerFactory.createDividerMargin("since").let(::add)
                }
                // No trailing margin divider before the abuse section.
                if (last() is DividerMarginItem) removeLast()
                // When an abuse item exists, a full-width divider comes before it instead of a
                // margin. Otherwise the list ends on the last content row.
                abuseFactory.applicationItem(application, model.currentUserId)?.let {
                    fullDividerFactory.createDividerFull("abuse").let(::add)
                    it.let(::add)
                }
            }
        }
    }


    interface ItemStateHolder {
        val itemsFlow: Flow<List<Any>>
        /**
         * Defaults to itemsFlow, so both names give the same stream.
         */
        val items: Flow<List<Any>> get() = itemsFlow
    }

    // The application id, with the confirmations of the accept (role) and decline (user) dialogs.
    interface ApplicationItemInput {
        val applicationId: Int
        val acceptResults: Flow<Unit>
        val declineResults: Flow<Unit>
        /**
         * Defaults to applicationId, so the application id is what goes into countFlow and into
         * the accept and decline params.
         */
        val userId: Int get() = applicationId
        /**
         * Aliases the decline confirmations, which is why createItemState maps them to
         * ActionDeclineParams and roleFlow's accepts to ActionAcceptParams.
         */
        val userFlow: Flow<Unit> get() = declineResults
        val roleFlow: Flow<Unit> get() = acceptResults
    }

    // The form the application details screen calls.
    fun bind(input: ApplicationItemInput): ItemStateHolder = createItemState(input)
}
