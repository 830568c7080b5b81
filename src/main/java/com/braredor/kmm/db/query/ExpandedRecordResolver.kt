/*
 * Loads an abuse row by integer id and checks the requested expands against ExpandGuard, returning
 * the row unchanged or null. The object at the end adapts a generic Number id and Expand for
 * callers of the report source. The only database access is the findById call. The expand check
 * either lets the call through or throws.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import com.braredor.kmm.db.query.ExpandGuard.checkSupported
import dao.*
import app.expand.*

fun DaoProvider.findExpanded(id: Int?, expands: AbuseExpand) = if (id == null) null
else abuseDao().findById(id)?.also {
    // When id is null or abuseDao has no row for it, null comes back before this block runs.
    // Otherwise null entries are filtered out and each remaining expand goes to checkSupported.
    // Only RoleExpand gets through, and any other type raises IllegalStateException.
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

/** The facade form the report source calls: `ExpandedRecordResolver.findExpanded(daoProvider, id, expand)`. */
object ExpandedRecordResolver {
    /**
     * A fractional id is truncated by toInt, so 3.2 becomes 3. The expand has to be an
     * AbuseExpand, because the cast throws ClassCastException for null or for any other subtype.
     */
    fun findExpanded(daoProvider: DaoProvider, id: Number?, expand: Expand?) =
        daoProvider.findExpanded(id?.toInt(), expand as AbuseExpand)
}
