/*
 * Writes one BadgeItem through the provider's badgeItemDao. It inserts the item when no row has
 * its id and updates it otherwise. Before the write, each non-null entry of the requested expand
 * list goes to ExpandGuard.checkSupported when its type is in the listed set, and is ignored
 * otherwise. No branch saves a related entity. ParentUpserter calls this for each item of a Badge,
 * so these guard checks run once per item.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import app.model.*
import com.braredor.kmm.db.query.ExpandGuard

public object ChildStringUpserter {
    @JvmStatic
    public fun DaoProvider.upsert(badgeItem: BadgeItem?, expands: BadgeItemExpand) {
        // A null item, such as a null list element cast to BadgeItem?, ends the call with no guard
        // check and no DAO access.
        if (badgeItem == null) {
            return
        }
        val dao = badgeItemDao
        val key = badgeItem.id
        // A null expand list skips the loop, but the write below still happens.
        expands.expands?.filterNotNull()?.forEach { expand ->
            when (expand) {
                is AbuseExpand,
                is AccessExpand,
                is Attribute,
                is PaymentIntentExpand,
                is AddressExpand,
                is PayDayExpand,
                is SubscriptionExpand,
                is CardExpand,
                is DevicesExpand,
                is SybebexActionExpand,
                is PayWeekExpand,
                is BadgeExpand,
                is BadgeItemExpand,
                is BadgeTrustExpand,
                is PictureExpand,
                is UserAroundExpand,
                is WeekDayExpand,
                is FavoriteBabysitterExpand,
                is EmployeeExpand,
                is ChildExpand,
                is ApplicationExpand,
                is CommunityActionExpand,
                is CompanyExpand,
                is MessagePendingExpand,
                is DiscountExpand,
                is BankAccountExpand,
                is ControlPanelExpand,
                is ChargeExpand,
                is SybebexViewExpand,
                is ChannelExpand,
                is CharterExpand,
                is ApplicationIntentExpand,
                is SybebexExpand,
                is CreditCardExpand,
                is PlaceExpand,
                is PlanExpand,
                is MessageChatExpand,
                is ReviewExpand,
                is RoleExpand,
                is AffinityUserExpand,
                is FrontSourceExpand,
                is UserExpand,
                -> ExpandGuard.checkSupported(expand)
                else -> {}
            }
        }
        if (dao.findById(key) != null) {
            dao.update(badgeItem.copy())
        } else {
            dao.insert(badgeItem)
        }
    }
}
