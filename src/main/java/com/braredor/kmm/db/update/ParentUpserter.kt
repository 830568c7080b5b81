/*
 * Saves one Badge through badgeDao. When a BadgeItemExpand is requested, each of its badge items
 * is saved first through ChildStringUpserter. The BadgeItemExpand found in the badge's list is
 * passed on as the items' own expand, so its nested list decides what each item checks. Other
 * listed expand types go to ExpandGuard.checkSupported and unlisted ones are ignored. The badge
 * row is then inserted or updated, depending on whether findById finds its id.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import app.model.*
import com.braredor.kmm.db.query.ExpandGuard

public object ParentUpserter {
    @JvmStatic
    public fun DaoProvider.upsert(parent: Badge?, expands: BadgeExpand) {
        if (parent == null) {
            return
        }
        val dao = badgeDao
        val key = parent.id
        // orEmpty turns a null expand list into no work, so a badge with no requested expands is
        // still written.
        expands.expands.orEmpty().filterNotNull().forEach { expand ->
            when (expand) {
                is BadgeItemExpand -> {
                    with(ChildStringUpserter) {
                        // A null element of badgeItems becomes a null BadgeItem? and is skipped by
                        // the callee.
                        for (child in parent.badgeItems.orEmpty()) {
                            upsert(child as BadgeItem?, expand)
                        }
                    }
                }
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
            dao.update(parent.copy())
        } else {
            dao.insert(parent)
        }
    }
}
