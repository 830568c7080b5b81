/*
 * Looks up one UserAround record by a composite string key and returns it as stored. The key is
 * split into two ids and the record is fetched with them. Every expand kind is only passed to
 * ExpandGuard.checkSupported, and none is resolved.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.*

fun DaoProvider.queryByKey(
    key: String?,
    expands: UserAroundExpand
): UserAround? {
    // A null key returns null before any splitting.
    if (key == null) return null
    // The first part of the split binds to id and the second to babysitterId, and the lookup below
    // passes babysitterId first.
    val (id, babysitterId) = UserAround.split(key)
    // A key whose pair has no row yields null, and a null expand list is skipped by the ?. calls
    // that follow.
    val out = userAroundDao().find(babysitterId, id) ?: return null
    // No expand is resolved by this query.
    expands.expands?.toList()?.forEach { expand ->
        when (expand) {
            is EmployeeExpand,
            is AbuseExpand,
            is AccessExpand,
            is AddressExpand,
            is AffinityApplicationExpand,
            is AffinitySybebexExpand,
            is AffinityUserExpand,
            is ApplicationExpand,
            is ApplicationIntentExpand,
            is SybebexActionExpand,
            is SybebexExpand,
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
            is FavoriteBabysitterExpand,
            is MessageChatExpand,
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
            is UserExpand,
            is WeekDayExpand,
            is Attribute -> ExpandGuard.checkSupported(expand)
        }
    }
    // The record is returned without a copy, so all of its fields keep their stored values.
    return out
}
