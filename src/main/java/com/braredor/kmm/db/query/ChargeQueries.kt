/*
 * Loads one charge by id and expands its credit card and its pay days on request. The credit card
 * comes from loadExpanded using the charge's card id. Pay days are paged from the charge's
 * pay-days id with the expand's limit, and each string id is converted to Int before
 * querySettingWithExpands. All remaining expand kinds go to ExpandGuard.checkSupported.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.*

fun DaoProvider.queryCharge(id: Int?, expands: ChargeExpand): Charge? {
    // A null id or a missing row gives null.
    if (id == null) return null
    val out = chargeDao().find(id) ?: return null
    var creditCard: CreditCard? = null
    var payDays: InfoList? = null
    // Because of the !!, a null expand list throws NullPointerException, and only after the charge
    // has already been read. A non-numeric pay-day id becomes null through toIntOrNull before it
    // is queried.
    expands.expands!!.toList().forEach { expand ->
        when (expand) {
            is CreditCardExpand ->
                creditCard = loadExpanded(out.creditCardId, expand)

            is PayDayExpand ->
                payDays = pageOf(
                    out.payDaysId,
                    expand.limit
                ) { id ->
                    querySettingWithExpands(
                        id?.toIntOrNull(),
                        expand
                    )
                }

            // Expands this query does not resolve.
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
            is DevicesExpand,
            is DiscountExpand,
            is EmployeeExpand,
            is FavoriteBabysitterExpand,
            is MessageChatExpand,
            is FrontSourceExpand,
            is KycExpand,
            is MessagePendingExpand,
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
    // An unrequested credit card or pay-day list is returned as null, whatever the stored charge
    // held.
    return out.copy(
        creditCard = creditCard,
        payDays = payDays
    )
}
