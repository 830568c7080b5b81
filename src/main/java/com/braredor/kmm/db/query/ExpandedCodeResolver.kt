/*
 * Looks up an address row by integer id through the DAO provider and checks the requested expands
 * without changing that row. The extension function does both the lookup and the check. The object
 * below converts a generic Number id and Expand into the types that function takes. The row is
 * returned exactly as the DAO gave it, so the expand list only decides whether the call throws.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import com.braredor.kmm.db.query.ExpandGuard.checkSupported
import dao.*
import app.expand.*

fun DaoProvider.findExpanded(id: Int?, expands: AddressExpand) = if (id == null) null
else addressDao().findById(id)?.also {
    // This runs only after a row is found, so a null id or a missing row returns null before any
    // expand is checked. A null expand list is skipped, and null entries in the list are dropped.
    // RoleExpand passes checkSupported, and every other listed type makes it throw
    // IllegalStateException.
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

/** The facade form the repository getters call: `ExpandedCodeResolver.findExpanded(daoProvider, id, expand)`. */
object ExpandedCodeResolver {
    /**
     * The id goes through toInt, so 7L becomes 7 and 7.9 becomes 7. The expand must be an
     * AddressExpand, because the cast throws ClassCastException for null or for any other type.
     */
    fun findExpanded(daoProvider: app.dao.DaoProvider, id: Number?, expand: app.expand.Expand?) =
        daoProvider.findExpanded(id?.toInt(), expand as app.expand.AddressExpand)
}
