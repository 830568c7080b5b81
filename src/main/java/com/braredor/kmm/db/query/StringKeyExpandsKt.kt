package com.braredor.kmm.db.query

import app.dao.DaoProvider
import expand.*
import app.model.BadgeItem

/**
 * Looks up a badge item by key. loadByKeyExpanded calls this once per key split from a badge's
 * item list. It returns null when the key is null or no row exists, which lets that caller drop
 * the key.
 */
fun DaoProvider.loadByKey(
    key: String?,
    expands: BadgeItemExpand
): BadgeItem? {
    key ?: return null
    val db = badgeItemDao().getByKey(key) ?: return null
    // A null expand list skips the loop, and null entries are dropped. Every remaining expand only
    // reaches onUnhandledExpand, so the item is returned exactly as the dao read it.
    expands.expands?.filterNotNull()?.forEach { expand ->
        when (expand) {
            is AbuseExpand -> {
                onUnhandledExpand(expand)
            }

            is AccessExpand -> {
                onUnhandledExpand(expand)
            }

            is AddressExpand -> {
                onUnhandledExpand(expand)
            }

            is AffinityApplicationExpand -> {
                onUnhandledExpand(expand)
            }

            is AffinitySybebexExpand -> {
                onUnhandledExpand(expand)
            }

            is AffinityUserExpand -> {
                onUnhandledExpand(expand)
            }

            is ApplicationExpand -> {
                onUnhandledExpand(expand)
            }

            is ApplicationIntentExpand -> {
                onUnhandledExpand(expand)
            }

            is SybebexActionExpand -> {
                onUnhandledExpand(expand)
            }

            is SybebexExpand -> {
                onUnhandledExpand(expand)
            }

            is SybebexViewExpand -> {
                onUnhandledExpand(expand)
            }

            is BadgeExpand -> {
                onUnhandledExpand(expand)
            }

            is BadgeItemExpand -> {
                onUnhandledExpand(expand)
            }

            is BadgeTrustExpand -> {
                onUnhandledExpand(expand)
            }

            is BankAccountExpand -> {
                onUnhandledExpand(expand)
            }

            is CardExpand -> {
                onUnhandledExpand(expand)
            }

            is ChannelExpand -> {
                onUnhandledExpand(expand)
            }

            is ChargeExpand -> {
                onUnhandledExpand(expand)
            }

            is CharterExpand -> {
                onUnhandledExpand(expand)
            }

            is ChildExpand -> {
                onUnhandledExpand(expand)
            }

            is CommunityActionExpand -> {
                onUnhandledExpand(expand)
            }

            is CompanyExpand -> {
                onUnhandledExpand(expand)
            }

            is ControlPanelExpand -> {
                onUnhandledExpand(expand)
            }

            is CreditCardExpand -> {
                onUnhandledExpand(expand)
            }

            is DevicesExpand -> {
                onUnhandledExpand(expand)
            }

            is DiscountExpand -> {
                onUnhandledExpand(expand)
            }

            is EmployeeExpand -> {
                onUnhandledExpand(expand)
            }

            is FavoriteBabysitterExpand -> {
                onUnhandledExpand(expand)
            }

            is FrontSourceExpand -> {
                onUnhandledExpand(expand)
            }

            is KycExpand -> {
                onUnhandledExpand(expand)
            }

            is MessageChatExpand -> {
                onUnhandledExpand(expand)
            }

            is MessagePendingExpand -> {
                onUnhandledExpand(expand)
            }

            is PayDayExpand -> {
                onUnhandledExpand(expand)
            }

            is PayWeekExpand -> {
                onUnhandledExpand(expand)
            }

            is PaymentIntentExpand -> {
                onUnhandledExpand(expand)
            }

            is PictureExpand -> {
                onUnhandledExpand(expand)
            }

            is PlaceExpand -> {
                onUnhandledExpand(expand)
            }

            is PlanExpand -> {
                onUnhandledExpand(expand)
            }

            is Attribute -> {
                onUnhandledExpand(expand)
            }

            is ReviewExpand -> {
                onUnhandledExpand(expand)
            }

            is RoleExpand -> {
                onUnhandledExpand(expand)
            }

            is SubscriptionExpand -> {
                onUnhandledExpand(expand)
            }

            is UserAroundExpand -> {
                onUnhandledExpand(expand)
            }

            is UserExpand -> {
                onUnhandledExpand(expand)
            }

            is WeekDayExpand -> {
                onUnhandledExpand(expand)
            }
        }
    }
    // This is the dao object unchanged. No branch above modifies it.
    return db
}
