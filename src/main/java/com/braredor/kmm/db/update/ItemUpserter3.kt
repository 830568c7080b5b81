/*
 * Saves a fetched role. Its expand list leads to no nested writes: each non-null entry is only
 * passed to ExpandGuard.checkSupported. After that, the role row is inserted or updated by id.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.model.Role

fun DaoProvider.upsertWithExpands(role: Role?, expands: RoleExpand) {
    // A null role returns before the expand check or any write.
    if (role == null) return

    val roles = roleDao
    val id = role.id

    // A null expand list is skipped through the safe calls, so the role is still saved; null
    // entries inside the list are dropped.
    expands.expands?.filterNotNull()?.forEach { expand ->
        when (expand) {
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
            is BadgeItemExpand,
            is BadgeTrustExpand,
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
            is MessageChatExpand,
            is MessagePendingExpand,
            is PayDayExpand,
            is PayWeekExpand,
            is PaymentIntentExpand,
            is PictureExpand,
            is PlaceExpand,
            is PlanExpand,
            is Attribute,
            is ReviewExpand,
            is RoleExpand,
            is SubscriptionExpand,
            is WeekDayExpand,
            is UserExpand,
            is UserAroundExpand -> ExpandGuard.checkSupported(expand)
        }
    }

    // A lookup by id picks the write: no stored row means insert, otherwise update with a copy of
    // the incoming role.
    if (roles.find(id) == null) {
        roles.insert(role)
    } else {
        roles.update(role.copy())
    }
}
