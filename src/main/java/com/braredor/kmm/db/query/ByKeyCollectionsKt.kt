package com.braredor.kmm.db.query

import app.dao.DaoProvider
import expand.*
import app.model.Badge
import app.model.BadgeItem
import com.braredor.kmm.util.CsvUtils

/**
 * Looks up a badge by key. BadgeItemExpand is the only expand that loads anything; every other
 * kind goes to onUnhandledExpand.
 */
fun DaoProvider.loadByKeyExpanded(key: String?, expands: BadgeExpand): Badge? {
    key ?: return null
    val db = badgeDao().getByKey(key) ?: return null
    // Stays null unless a BadgeItemExpand is present.
    var badgeItems: List<BadgeItem>? = null
    // The expand list is read without a null check, unlike the other loaders. Null entries are
    // still skipped.
    expands.expands.filterNotNull().forEach { expand ->
        when (expand) {
            is BadgeItemExpand -> {
                // The badge stores its item keys as one CSV string, which CsvUtils splits into
                // keys. A null string leaves the items null rather than empty.
                val keys = db.badgeItemIds?.let { CsvUtils.splitToStringList(it) }
                // Keys with no stored item are dropped by mapNotNull, so the list can be shorter
                // than the key string. A key listed twice loads twice. If BadgeItemExpand appears
                // more than once, the last one decides the list.
                badgeItems = keys?.mapNotNull { loadByKey(it, expand) }
            }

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
    // badgeItems is set from the local value. A badge loaded without a BadgeItemExpand therefore
    // comes back with badgeItems null, whatever the row held.
    return db.copy(badgeItems = badgeItems)
}
