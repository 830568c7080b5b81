/*
 * Reads an access row by integer id and checks the request's expands, handing back the DAO result
 * untouched. Only the extension function is defined here, so callers pass the Int id and the
 * AccessExpand directly. Apart from the findById call, the expands are only validated, and none is
 * loaded.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import com.braredor.kmm.db.query.ExpandGuard.checkSupported
import dao.*
import app.expand.*

fun DaoProvider.findExpanded(id: Int?, expands: AccessExpand) = if (id == null) null
else accessDao().findById(id)?.also {
    // Because this runs inside also, it only runs when accessDao found a row. Its return value is
    // thrown away, so the result is always the found row. With the expands [RoleExpand, null], the
    // null is dropped and the call succeeds. With [RoleExpand, UserExpand], checkSupported throws
    // on the second entry.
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
