/*
 * A BadgeItem is read by string key through badgeItemDao and its expand list is checked before the
 * row is returned. The badge loader calls this for each key it splits from badgeItemIds and passes
 * its own BadgeItemExpand. The expands checked here are therefore that expand's nested list.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.BadgeItem

fun DaoProvider.loadByKey(
    key: String?,
    expands: BadgeItemExpand
): BadgeItem? {
    // A null key returns null before the dao is touched.
    key ?: return null
    // A key with no row returns null here, and the badge loader's mapNotNull then leaves that key
    // out of badgeItems.
    val db = badgeItemDao().getByKey(key) ?: return null
    // A null expand list skips the loop, and null entries are dropped. Every remaining expand only
    // reaches ExpandGuard.checkSupported, so the item is returned exactly as the dao read it.
    expands.expands?.filterNotNull()?.forEach { expand ->
        when (expand) {
            is AbuseExpand -> {
                // If checkSupported throws, the item read above is lost and the exception reaches
                // the caller. Inside the badge loader, that also ends the whole badge load.
                ExpandGuard.checkSupported(expand)
            }

            is AccessExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is AddressExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is AffinityApplicationExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is AffinitySybebexExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is AffinityUserExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is ApplicationExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is ApplicationIntentExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is SybebexActionExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is SybebexExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is SybebexViewExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is BadgeExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is BadgeItemExpand -> {
                // A BadgeItemExpand nested in an item's expands is only checked. This loader never
                // loads further items, so nesting stops here.
                ExpandGuard.checkSupported(expand)
            }

            is BadgeTrustExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is BankAccountExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is CardExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is ChannelExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is ChargeExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is CharterExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is ChildExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is CommunityActionExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is CompanyExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is ControlPanelExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is CreditCardExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is DevicesExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is DiscountExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is EmployeeExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is FavoriteBabysitterExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is FrontSourceExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is KycExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is MessageChatExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is MessagePendingExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is PayDayExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is PayWeekExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is PaymentIntentExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is PictureExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is PlaceExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is PlanExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is Attribute -> {
                ExpandGuard.checkSupported(expand)
            }

            is ReviewExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is RoleExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is SubscriptionExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is UserAroundExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is UserExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is WeekDayExpand -> {
                ExpandGuard.checkSupported(expand)
            }
        }
    }
    // The dao row is returned as read and no field is replaced, unlike the badge loader, which
    // copies its row.
    return db
}
