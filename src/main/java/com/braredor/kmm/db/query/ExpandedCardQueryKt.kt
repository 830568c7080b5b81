/*
 * Loads one Card by id through cardDao and joins the relations that the CardExpand asks for. Each
 * distinct expand picks a branch: user-around keys are paged with pageOf and each is resolved with
 * queryByKey, the user id goes through queryUser, and every other expand kind only reaches
 * ExpandGuard.checkSupported.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import dao.*
import app.expand.*
import app.model.*

fun DaoProvider.queryCard(
    id: Int?,
    expands: CardExpand,
): Card? {
    // A null id, or a card that cardDao cannot find, yields null before any expand runs.
    id ?: return null
    val all = cardDao.find(id) ?: return null
    // Both joins start null and are always written into the copy, so a relation that was not
    // requested comes back null even if cardDao filled it.
    var userAroundsIdJoined = null as InfoList?
    var userJoined = null as User?
    expands.expands.distinct().forEach { expand ->
        when (expand) {
            is UserAroundExpand -> {
                userAroundsIdJoined = pageOf(all.userAroundsId, expand.limit) { userAroundsId ->
                    queryByKey(userAroundsId, expand)
                }
            }
            is UserExpand -> {
                userJoined = queryUser(
                    all.userId,
                    expand,
                )
            }
            is AbuseExpand, is AccessExpand, is AddressExpand, is AffinityApplicationExpand, is AffinitySybebexExpand, is AffinityUserExpand, is ApplicationExpand, is ApplicationIntentExpand, is SybebexActionExpand, is SybebexExpand, is SybebexViewExpand, is BadgeExpand, is BadgeItemExpand, is BadgeTrustExpand, is BankAccountExpand, is CardExpand, is ChannelExpand, is ChargeExpand, is CharterExpand, is ChildExpand, is CommunityActionExpand, is CompanyExpand, is ControlPanelExpand, is CreditCardExpand, is DevicesExpand, is DiscountExpand, is EmployeeExpand, is FavoriteBabysitterExpand, is FrontSourceExpand, is KycExpand, is MessageChatExpand, is MessagePendingExpand, is PayDayExpand, is PayWeekExpand, is PaymentIntentExpand, is PictureExpand, is PlaceExpand, is PlanExpand, is Attribute, is ReviewExpand, is RoleExpand, is SubscriptionExpand, is WeekDayExpand
            -> {
                ExpandGuard.checkSupported(expand)
                Unit
            }
        }
    }

    return all.copy(
        userArounds = userAroundsIdJoined,
        user = userJoined,
    )
}
