/*
 * Saves a BadgeTrust and, when a BadgeExpand is requested, each of its badges before the trust
 * itself. The chain runs three levels. This object hands each badge to ParentUpserter with the
 * BadgeExpand, and ParentUpserter hands each badge item to ChildStringUpserter with a nested
 * BadgeItemExpand. Any other listed expand type goes to ExpandGuard.checkSupported, and unlisted
 * types are ignored.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import app.model.*
import com.braredor.kmm.db.query.ExpandGuard

public object ParentStringUpserter {
    @JvmStatic
    public fun DaoProvider.upsert(badgeTrust: BadgeTrust?, expands: BadgeTrustExpand) {
        if (badgeTrust == null) {
            return
        }
        val dao = badgeTrustDao
        val key = badgeTrust.id
        expands.expands.filterNotNull().forEach { expand ->
            when (expand) {
                is BadgeExpand -> {
                    with(ParentUpserter) {
                        // A null badges list saves no badges. A null element casts to null and
                        // returns early in ParentUpserter.
                        for (parent in badgeTrust.badges.orEmpty()) {
                            upsert(parent as Badge?, expand)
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
        // The trust row is written after its badges, whether it is new or already stored.
        if (dao.findById(key) != null) {
            dao.update(badgeTrust.copy())
        } else {
            dao.insert(badgeTrust)
        }
    }
}
