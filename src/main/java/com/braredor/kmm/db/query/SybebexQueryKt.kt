/*
 * Loads one sybebex row as a Babysitting and fills only the relations the caller expanded. The
 * application intent feed is resolved first from every ApplicationIntentExpand in the list. The
 * main loop then dispatches each non-null expand by type, and user and application intent expands
 * also by nameValue, to single lookups or to pageOf lists keyed by id fields of the row. All
 * results are merged with one copy at the end. The payment intent expand goes through
 * queryBabysitterDetails, which may call back into this function, so nesting depth follows the
 * expand tree the caller builds.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.AbuseExpand
import app.expand.AccessExpand
import app.expand.AddressExpand
import app.expand.AffinityApplicationExpand
import app.expand.AffinitySybebexExpand
import app.expand.AffinityUserExpand
import app.expand.ApplicationExpand
import app.expand.ApplicationIntentExpand
import app.expand.Attribute
import app.expand.SybebexActionExpand
import app.expand.SybebexExpand
import app.expand.SybebexViewExpand
import app.expand.BadgeExpand
import app.expand.BadgeItemExpand
import app.expand.BadgeTrustExpand
import app.expand.BankAccountExpand
import app.expand.CardExpand
import app.expand.ChannelExpand
import app.expand.ChargeExpand
import app.expand.CharterExpand
import app.expand.ChildExpand
import app.expand.CommunityActionExpand
import app.expand.CompanyExpand
import app.expand.ControlPanelExpand
import app.expand.CreditCardExpand
import app.expand.DevicesExpand
import app.expand.DiscountExpand
import app.expand.EmployeeExpand
import app.expand.FavoriteBabysitterExpand
import app.expand.FrontSourceExpand
import app.expand.KycExpand
import app.expand.MessageChatExpand
import app.expand.MessagePendingExpand
import app.expand.PayDayExpand
import app.expand.PayWeekExpand
import app.expand.PaymentIntentExpand
import app.expand.PictureExpand
import app.expand.PlaceExpand
import app.expand.PlanExpand
import app.expand.ReviewExpand
import app.expand.RoleExpand
import app.expand.SubscriptionExpand
import app.expand.UserAroundExpand
import app.expand.UserExpand
import app.expand.WeekDayExpand
import app.model.Address
import app.model.AffinitySybebex
import app.model.ApplicationIntent
import model.Babysitting
import app.model.SybebexAction
import app.model.InfoList
import app.model.PaymentIntent
import app.model.User

/**
 * Loads one sybebex by id and fills only the relations that were asked for in expands. A null
 * id or an id with no stored row gives null, and nothing else is queried.
 */
fun DaoProvider.querySybebex(
    id: Int?,
    expands: SybebexExpand,
): Babysitting? =
    if (id != null) {
        // sybebexDao is called as a function here, while the other queries read their DAO as a
        // property.
        val foundItem = sybebexDao().findById(id)
        if (foundItem != null) {
            // The application intent feed only receives the application intent expands.
            val cachedApplicationIntentFeed =
                run {
                    val key = foundItem.applicationIntentFeedId
                    val temp = mutableListOf<ApplicationIntentExpand>()
                    // This reads expands.expands directly, not the filterNotNull() result used by the loop
                    // below. It keeps every ApplicationIntentExpand whatever its kind, including
                    // the booked and joined kinds.
                    expands.expands
                        .forEach {
                            // The is check also rejects null entries, so nulls never reach the
                            // feed even without filterNotNull.
                            if (it is ApplicationIntentExpand) {
                                temp.add(it)
                            }
                        }
                    // The feed key is the row's applicationIntentFeedId, and the result goes
                    // straight into applicationIntentFeed in the copy.
                    queryListWithExpands(key, temp)
                }
            // Every relation below starts null and is set only by its own branch. With an empty
            // expand list the copy therefore sets them all to null, while the feed is still
            // queried.
            var babysitter: User? = null
            var parent: User? = null
            var startAddress: Address? = null
            var bookedApplicationIntent: ApplicationIntent? = null
            var joinedApplicationIntent: ApplicationIntent? = null
            var sybebexAction: SybebexAction? = null
            var sybebexAffinityForControlPanel: AffinitySybebex? = null
            var paymentIntent: PaymentIntent? = null
            var channels: InfoList? = null
            var children: InfoList? = null
            var favoriteBabysitters: InfoList? = null
            var lastBabysitterViewers: InfoList? = null
            var reviews: InfoList? = null
            var weekDays: InfoList? = null
            // Nulls are dropped. A repeated expand of the same kind reruns its query, and the last
            // result wins.
            for (expand in expands.expands.filterNotNull())
                when (expand) {
                    is AddressExpand ->
                        startAddress =
                            findExpanded(foundItem.startAddressId, expand)
                    is AffinitySybebexExpand ->
                        sybebexAffinityForControlPanel =
                            queryAffinitySybebex(
                                foundItem.sybebexAffinityForControlPanelId,
                                expand,
                            )
                    is ApplicationIntentExpand ->
                        when (expand.nameValue) {
                            // These list kinds do nothing in the loop because they were already
                            // passed to the feed query above.
                            ApplicationIntentExpand.ApplicationIntentKind.ApplicationIntents,
                            ApplicationIntentExpand.ApplicationIntentKind.OtherApplicationIntents,
                            ApplicationIntentExpand.ApplicationIntentKind.RelationInCommonApplicationIntents,
                            ApplicationIntentExpand.ApplicationIntentKind.SoldeNorApplicationIntents ->
                                Unit
                            // The singular ApplicationIntent kind fills no field and is not sent
                            // to ExpandGuard. Its only effect is being handed to the feed query.
                            ApplicationIntentExpand.ApplicationIntentKind.ApplicationIntent -> Unit
                            // This kind loads bookedApplicationIntent from
                            // bookedApplicationIntentId, so the same expand drives two queries:
                            // this one and the feed built above.
                            ApplicationIntentExpand.ApplicationIntentKind.BookedSybebexApplicationIntent ->
                                bookedApplicationIntent =
                                    queryWithExpands(
                                        foundItem.bookedApplicationIntentId,
                                        expand,
                                    )
                            // Same shape as the booked case, keyed by joinedApplicationIntentId.
                            ApplicationIntentExpand.ApplicationIntentKind.JoinedSybebexApplicationIntent ->
                                joinedApplicationIntent =
                                    queryWithExpands(
                                        foundItem.joinedApplicationIntentId,
                                        expand,
                                    )
                        }
                    is SybebexActionExpand ->
                        sybebexAction =
                            queryPageWithExpands(foundItem.sybebexActionId, expand)
                    is ChannelExpand ->
                        channels =
                            pageOf(foundItem.channelsId, expand.limit) {
                                // Channel, child, favourite babysitter and review lists share this
                                // pattern. pageOf receives the row's list id and the expand's
                                // limit, and each key it yields is parsed with toIntOrNull. A key
                                // such as "7" becomes 7, while a non-numeric or out-of-range key
                                // becomes null before the nested query.
                                queryChannel(
                                    it?.toIntOrNull(),
                                    expand,
                                )
                            }
                    is ChildExpand ->
                        children =
                            pageOf(foundItem.childrenId, expand.limit) {
                                // Children are resolved with queryUserNested and a ChildExpand,
                                // not with queryUser.
                                queryUserNested(
                                    it?.toIntOrNull(),
                                    expand,
                                )
                            }
                    is FavoriteBabysitterExpand ->
                        favoriteBabysitters =
                            pageOf(foundItem.favoriteBabysittersId, expand.limit) {
                                // Favourite babysitters come from queryFavoriteBabysitter. The
                                // UserExpand kind FavoriteBabysitters below is only passed to
                                // ExpandGuard and does not fill this list.
                                queryFavoriteBabysitter(
                                    it?.toIntOrNull(),
                                    expand,
                                )
                            }
                    is ReviewExpand ->
                        reviews =
                            pageOf(foundItem.reviewsId, expand.limit) {
                                                                // Reviews are read one key at a time by queryReview
                                                                // with the ReviewExpand, keyed like the other lists.
                                                                queryReview(it?.toIntOrNull(), expand)
                            }
                    is PaymentIntentExpand ->
                        paymentIntent =
                            queryBabysitterDetails(foundItem.lastPaymentIntentId, expand)
                    is UserExpand ->
                        when (expand.nameValue) {
                            // For a UserExpand, nameValue decides which field it fills. Babysitter
                            // and Parent each load a single user from their own id field.
                            UserExpand.RelationType.Babysitter ->
                                babysitter =
                                    queryUser(foundItem.babysitterId, expand)
                            UserExpand.RelationType.Parent ->
                                parent =
                                    queryUser(foundItem.parentId, expand)
                            // LastBabysitterViewers is the only user kind loaded as a page. Its
                            // keys go through queryUser, not queryUserNested, and are parsed like
                            // the other lists.
                            UserExpand.RelationType.LastBabysitterViewers ->
                                lastBabysitterViewers =
                                    pageOf(foundItem.lastBabysitterViewersId, expand.limit) {
                                        queryUser(
                                            it?.toIntOrNull(),
                                            expand,
                                        )
                                    }
                            // These relation types have no field on Babysitting, so they are
                            // passed to ExpandGuard.checkSupported instead of being loaded.
                            UserExpand.RelationType.AddressBookFriends,
                            UserExpand.RelationType.BabysitterForApplication,
                            UserExpand.RelationType.CommonFriends,
                            UserExpand.RelationType.EnterpriseFriends,
                            UserExpand.RelationType.FacebookFriends,
                            UserExpand.RelationType.FavoriteBabysitters,
                            UserExpand.RelationType.FavoriteParents,
                            UserExpand.RelationType.Friends,
                            UserExpand.RelationType.Godchildren,
                            UserExpand.RelationType.Godparents,
                            UserExpand.RelationType.PendingGodchildren,
                            UserExpand.RelationType.PendingGodparents,
                            UserExpand.RelationType.SuggestedGodchildren,
                            UserExpand.RelationType.User,
                            ->
                                ExpandGuard.checkSupported(expand)
                        }
                    is WeekDayExpand ->
                        weekDays =
                            pageOf(foundItem.weekDaysId, expand.limit) {
                                // Week days use loadExpanded, the same helper name used for credit
                                // cards in queryBabysitterDetails, called here with a
                                // WeekDayExpand.
                                loadExpanded(
                                    it?.toIntOrNull(),
                                    expand,
                                )
                            }
                    is AbuseExpand,
                    is AccessExpand,
                    is AffinityApplicationExpand,
                    is AffinityUserExpand,
                    is ApplicationExpand,
                    is SybebexExpand,
                    is SybebexViewExpand,
                    is BadgeExpand,
                    is BadgeItemExpand,
                    is BadgeTrustExpand,
                    is BankAccountExpand,
                    is CardExpand,
                    is ChargeExpand,
                    is CharterExpand,
                    is CommunityActionExpand,
                    is CompanyExpand,
                    is ControlPanelExpand,
                    is CreditCardExpand,
                    is DevicesExpand,
                    is DiscountExpand,
                    is EmployeeExpand,
                    is FrontSourceExpand,
                    is KycExpand,
                    is MessageChatExpand,
                    is MessagePendingExpand,
                    is PayDayExpand,
                    is PayWeekExpand,
                    is PictureExpand,
                    is PlaceExpand,
                    is PlanExpand,
                    is Attribute,
                    is RoleExpand,
                    is SubscriptionExpand,
                    is UserAroundExpand,
                    ->
                        ExpandGuard.checkSupported(expand)
                }
            // copy writes every relation field listed, so any value the DAO row held in those
            // fields is replaced. The payment intent local goes into lastPaymentIntent and the
            // precomputed feed into applicationIntentFeed.
            foundItem.copy(
                babysitter = babysitter,
                parent = parent,
                startAddress = startAddress,
                bookedApplicationIntent = bookedApplicationIntent,
                joinedApplicationIntent = joinedApplicationIntent,
                sybebexAction = sybebexAction,
                sybebexAffinityForControlPanel = sybebexAffinityForControlPanel,
                lastPaymentIntent = paymentIntent,
                channels = channels,
                children = children,
                favoriteBabysitters = favoriteBabysitters,
                lastBabysitterViewers = lastBabysitterViewers,
                reviews = reviews,
                weekDays = weekDays,
                applicationIntentFeed = cachedApplicationIntentFeed,
            )
        } else {
            // A missing row also skips the feed query, since the feed is computed only inside the
            // found branch.
            null
        }
    } else {
        // A null id stops here before any DAO or feed query.
        null
    }
