/*
 * A badge is read by string key, and its badgeItems field is filled only when a BadgeItemExpand
 * asks for it. That branch splits the stored badgeItemIds with CsvUtils and loads each item
 * through loadByKey, passing the same BadgeItemExpand down. The row is then returned through copy
 * with the collected list, which may be null.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.Badge
import app.model.BadgeItem
import com.braredor.kmm.util.CsvUtils

/**
 * Looks up a badge by key. BadgeItemExpand is the only expand that loads anything; every other
 * kind goes to ExpandGuard.checkSupported.
 */
fun DaoProvider.loadByKeyExpanded(key: String?, expands: BadgeExpand): Badge? {
    // A null key returns null before the dao is called.
    key ?: return null
    // A missing badge returns null, so no item keys are split and no expand is checked.
    val db = badgeDao().getByKey(key) ?: return null
    // This starts as null and is set only by the BadgeItemExpand branch. Without that expand it
    // stays null, and the copy below writes null into badgeItems whatever the stored row held.
    var badgeItems: List<BadgeItem>? = null
    // Unlike the sibling loaders, the expand list must be non-null here: !! throws a
    // NullPointerException when it is null. Null entries inside the list are still dropped.
    expands.expands!!.filterNotNull().forEach { expand ->
        when (expand) {
            is BadgeItemExpand -> {
                // A null badgeItemIds column leaves keys null, so badgeItems ends up null rather
                // than an empty list.
                val keys = db.badgeItemIds?.let { CsvUtils.splitToStringList(it) }
                // Each key is loaded with this same BadgeItemExpand as the item's expands, and
                // keys with no row are dropped while order is kept. If the keys are a, b and c and
                // no row exists for b, the list holds the items for a and c. A second
                // BadgeItemExpand in the list redoes these loads and replaces the earlier result.
                badgeItems = keys?.mapNotNull { loadByKey(it, expand) }
            }

            is AbuseExpand -> {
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
                // A BadgeExpand inside a badge's own expands is only checked; no nested badge is
                // loaded.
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
    // copy keeps every other field of the stored badge and sets badgeItems to the value built
    // above.
    return db.copy(badgeItems = badgeItems)
}
