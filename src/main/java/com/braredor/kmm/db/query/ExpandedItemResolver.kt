/*
 * Loads a device row by integer id from deviceDao and checks the request's expands against
 * ExpandGuard, returning the row unchanged or null. The object at the end narrows a Number id and
 * a plain Expand to the Int and DevicesExpand that the extension function needs. Nothing is joined
 * into the device, so the expands only decide whether the call succeeds or throws.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import com.braredor.kmm.db.query.ExpandGuard.checkSupported
import dao.*
import app.expand.*

fun DaoProvider.findExpanded(id: Int?, expands: DevicesExpand) = if (id == null) null
else deviceDao().findById(id)?.also {
    // If the id is null or deviceDao finds nothing, this block is skipped and even unsupported
    // expands do not throw. Otherwise each non-null entry is checked in list order, and the first
    // one that is not a RoleExpand stops the call with IllegalStateException.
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

/** The facade form the repository getters call: `ExpandedItemResolver.findExpanded(daoProvider, id, expand)`. */
object ExpandedItemResolver {
    /**
     * toInt truncates a fractional id, so 12.6 becomes 12. Passing anything other than a
     * DevicesExpand, including null, fails at the cast with ClassCastException.
     */
    fun findExpanded(daoProvider: app.dao.DaoProvider, id: Number?, expand: app.expand.Expand?) =
        daoProvider.findExpanded(id?.toInt(), expand as app.expand.DevicesExpand)
}
