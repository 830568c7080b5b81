/*
 * Loads one chat channel by id and attaches the linked objects named in the request's expand. The
 * extension function reads the base channel, then works through each expand. From ids held on that
 * channel it resolves the message page, the babysitter or parent user, the sybebex, the
 * application intent or the application. Every other expand kind and user relation is passed to
 * ExpandGuard.checkSupported, and ChannelQueries offers the same lookup with the provider passed
 * explicitly.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.*

fun DaoProvider.queryChannel(id: Int?, expands: ChannelExpand): Channel? {
    // A null id short-circuits to null, as does a channel id with no stored row on the next line.
    if (id == null) return null
    var out = channelDao().find(id) ?: return null
    // Each holder stays null unless its expand appears, and all six are written back
    // unconditionally at the end.
    var messages: InfoList? = null
    var parent: User? = null
    var babysitter: User? = null
    var sybebex: Sybebex? = null
    var application: Application? = null
    var applicationIntent: ApplicationIntent? = null
    // For MessageChatExpand, pageOf receives the channel's messages id, the expand's limit and a
    // loader that converts each string id with toIntOrNull, so a non-numeric id such as "x1"
    // reaches queryLinkWithExpands as null. A repeated expand kind overwrites the earlier result
    // for that field.
    expands.expands.toList().forEach { expand ->
        when (expand) {
            is MessageChatExpand -> messages = pageOf(
                out.messagesId,
                expand.limit
            ) { id ->
                queryLinkWithExpands(
                    id?.toIntOrNull(),
                    expand
                )
            }
            is UserExpand -> when (expand.nameValue) {
                // Babysitter and Parent share the UserExpand type, so one request can carry both
                // entries and fill both users, each from its own id on the channel.
                UserExpand.RelationType.Babysitter -> babysitter = queryUser(
                    out.babysitterId,
                    expand
                )
                // The parent is looked up from parentId with the same expand entry, so its nested
                // expands apply to this user only.
                UserExpand.RelationType.Parent -> parent = queryUser(
                    out.parentId,
                    expand
                )
                // Relations this query does not resolve.
                UserExpand.RelationType.LastBabysitterViewers,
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
                UserExpand.RelationType.User -> ExpandGuard.checkSupported(expand)
            }
            is SybebexExpand -> sybebex =
                querySybebex(out.sybebexId, expand)
            is ApplicationIntentExpand -> applicationIntent =
                queryWithExpands(
                    out.applicationIntentId,
                    expand
                )
            is ApplicationExpand -> application =
                queryApplication(out.applicationId, expand)
            // Expands this query does not resolve.
            is AbuseExpand,
            is AccessExpand,
            is AddressExpand,
            is AffinityApplicationExpand,
            is AffinitySybebexExpand,
            is AffinityUserExpand,
            is SybebexActionExpand,
            is SybebexViewExpand,
            is BadgeExpand,
            is BadgeTrustExpand,
            is BadgeItemExpand,
            is BankAccountExpand,
            is CardExpand,
            is ChannelExpand,
            is ChargeExpand,
            is CharterExpand,
            is ChildExpand,
            is CommunityActionExpand,
            is CompanyExpand,
            is ControlPanelExpand,
            is CreditCardExpand,
            is DevicesExpand,
            is DiscountExpand,
            is EmployeeExpand,
            is FavoriteBabysitterExpand,
            is FrontSourceExpand,
            is KycExpand,
            is MessagePendingExpand,
            is PayDayExpand,
            is PayWeekExpand,
            is PaymentIntentExpand,
            is PictureExpand,
            is PlaceExpand,
            is PlanExpand,
            is ReviewExpand,
            is RoleExpand,
            is SubscriptionExpand,
            is UserAroundExpand,
            is WeekDayExpand,
            is Attribute -> ExpandGuard.checkSupported(expand)
        }
    }
    // Only these six fields are replaced, and each one not resolved above ends up null in the
    // returned copy even if the stored channel held a value.
    return out.copy(
        messages = messages,
        parent = parent,
        babysitter = babysitter,
        sybebex = sybebex,
        application = application,
        applicationIntent = applicationIntent
    )
}

/** The call form the profile getters use: `ChannelQueries.queryChannel(daoProvider, channelId, expand)`. */
object ChannelQueries {
    /**
     * Delegates straight to the extension function, with channelId used as its id.
     */
    fun queryChannel(daoProvider: DaoProvider, channelId: Int?, expand: ChannelExpand): Channel? =
        daoProvider.queryChannel(channelId, expand)
}
