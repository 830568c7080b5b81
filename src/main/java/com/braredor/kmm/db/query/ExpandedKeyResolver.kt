/*
 * Finds an affinity application by its String key and checks each requested expand, returning the
 * stored row as it is, or null. No facade object wraps this one, so callers must already hold a
 * non-null String key or null and an AffinityApplicationExpand. The work is a single DAO read
 * followed by the ExpandGuard check. The check can throw, but it never changes the row.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import com.braredor.kmm.db.query.ExpandGuard.checkSupported
import dao.*
import app.expand.*

fun DaoProvider.findExpanded(key: String?, expands: AffinityApplicationExpand) = if (key == null) null
else affinityApplicationDao().findByKey(key)?.also {
    // A null key returns null without calling findByKey, and a key with no match returns null
    // before this loop runs. For a found row, a null expands list passes with no check. Each
    // non-null entry other than RoleExpand throws IllegalStateException through checkSupported.
    expands.expands?.filterNotNull()?.forEach { expand ->
        when (expand) {
            is AbuseExpand,
            is AccessExpand,
            is AddressExpand,
            is AffinityUserExpand,
            is AffinitySybebexExpand,
            is AffinityApplicationExpand,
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
            is EmployeeExpand,
            is FavoriteBabysitterExpand,
            is FrontSourceExpand,
            is KycExpand,
            is MessageChatExpand,
            is MessagePendingExpand,
            is PayWeekExpand,
            is PayDayExpand,
            is PaymentIntentExpand,
            is PictureExpand,
            is PlaceExpand,
            is PlanExpand,
            is RoleExpand,
            is SubscriptionExpand,
            is UserExpand,
            is UserAroundExpand,
            is ReviewExpand,
            is Attribute,
            is WeekDayExpand -> checkSupported(expand)
        }
    }
}
