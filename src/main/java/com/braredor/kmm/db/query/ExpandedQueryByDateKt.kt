/*
 * Loads one Role by id through roleDao and returns it as stored, because the RoleExpand's entries
 * are only checked and never joined. queryReview uses it to fill a review's role.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import dao.*
import app.expand.*
import app.model.Role

fun DaoProvider.findByDateWithExpands(
    id: Int?,
    expands: RoleExpand,
): Role? {
    // A null id or a role that roleDao cannot find yields null.
    id ?: return null
    val all = roleDao.find(id) ?: return null
    // The expand list may be null here, and then the loop is skipped; each distinct entry of the
    // listed kinds goes to ExpandGuard.checkSupported.
    expands.expands?.distinct()?.forEach { expand ->
        when (expand) {
            is AbuseExpand, is AccessExpand, is AddressExpand, is AffinityApplicationExpand, is AffinitySybebexExpand, is AffinityUserExpand, is ApplicationExpand, is ApplicationIntentExpand, is SybebexActionExpand, is SybebexExpand, is SybebexViewExpand, is BadgeExpand, is BadgeItemExpand, is BadgeTrustExpand, is BankAccountExpand, is CardExpand, is ChannelExpand, is ChargeExpand, is CharterExpand, is ChildExpand, is CommunityActionExpand, is CompanyExpand, is ControlPanelExpand, is CreditCardExpand, is DevicesExpand, is DiscountExpand, is EmployeeExpand, is FavoriteBabysitterExpand, is FrontSourceExpand, is KycExpand, is MessageChatExpand, is MessagePendingExpand, is PayDayExpand, is PayWeekExpand, is PaymentIntentExpand, is PictureExpand, is PlaceExpand, is PlanExpand, is Attribute, is ReviewExpand, is RoleExpand, is SubscriptionExpand, is UserAroundExpand, is UserExpand, is WeekDayExpand
            -> {
                ExpandGuard.checkSupported(expand)
                Unit
            }
        }
    }

    // No copy is made, so any relation fields keep the values roleDao returned.
    return all
}
