/*
 * Loads one Review by id through reviewDao and joins its role, user and children as the
 * ReviewExpand requests. The role comes from findByDateWithExpands and the user from queryUser.
 * Children are paged with pageOf and resolved one by one through queryUserNested, while other
 * expand kinds reach only ExpandGuard.checkSupported.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import dao.*
import app.expand.*
import app.model.*

fun DaoProvider.queryReview(
    id: Int?,
    expands: ReviewExpand,
): Review? {
    id ?: return null
    val all = reviewDao.findById(id) ?: return null
    // The three joins start null and all go into the copy, so unrequested relations are returned
    // null.
    var roleJoined = null as Role?
    var userJoined = null as User?
    var childrenIdJoined = null as InfoList?
    expands.expands.distinct().forEach { expand ->
        when (expand) {
            is RoleExpand -> {
                // The RoleExpand itself is passed down, so its own nested expand list is checked
                // inside findByDateWithExpands.
                roleJoined = findByDateWithExpands(all.roleId, expand)
            }
            is UserExpand -> {
                userJoined = queryUser(
                    all.userId,
                    expand,
                )
            }
            is ChildExpand -> {
                // Child ids are strings: toIntOrNull turns "42" into 42, but turns a non-numeric
                // id such as "x" into null before queryUserNested sees it.
                childrenIdJoined = pageOf(all.childrenId, expand.limit) { childrenId ->
                    queryUserNested(childrenId?.toIntOrNull(), expand)
                }
            }
            is AbuseExpand, is AccessExpand, is AddressExpand, is AffinityApplicationExpand, is AffinitySybebexExpand, is AffinityUserExpand, is ApplicationExpand, is ApplicationIntentExpand, is SybebexActionExpand, is SybebexExpand, is SybebexViewExpand, is BadgeExpand, is BadgeItemExpand, is BadgeTrustExpand, is BankAccountExpand, is CardExpand, is ChannelExpand, is ChargeExpand, is CharterExpand, is CommunityActionExpand, is CompanyExpand, is ControlPanelExpand, is CreditCardExpand, is DevicesExpand, is DiscountExpand, is EmployeeExpand, is FavoriteBabysitterExpand, is FrontSourceExpand, is KycExpand, is MessageChatExpand, is MessagePendingExpand, is PayDayExpand, is PayWeekExpand, is PaymentIntentExpand, is PictureExpand, is PlaceExpand, is PlanExpand, is Attribute, is ReviewExpand, is SubscriptionExpand, is UserAroundExpand, is WeekDayExpand
            -> {
                ExpandGuard.checkSupported(expand)
                Unit
            }
        }
    }

    return all.copy(
        role = roleJoined,
        user = userJoined,
        children = childrenIdJoined,
    )
}
