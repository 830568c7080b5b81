/*
 * Loads one BadgeTrust by its string key and, when a BadgeExpand is present, resolves the badges
 * listed in its badgeIds text. Every other expand kind only reaches ExpandGuard.checkSupported,
 * and the returned copy carries either the resolved badge list or null.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import dao.*
import app.expand.*
import app.model.Badge
import app.model.BadgeTrust
import com.braredor.kmm.util.CsvUtils

fun DaoProvider.findByKeyWithExpands(
    key: String?,
    expands: BadgeTrustExpand,
): BadgeTrust? {
    // A null key or a key that badgeTrustDao cannot find yields null.
    key ?: return null
    val all = badgeTrustDao.findById(key) ?: return null
    var badgesJoined = null as List<Badge>?
    expands.expands.distinct().forEach { expand ->
        when (expand) {
            is BadgeExpand -> {
                // badgeIds is split by CsvUtils.splitToStringList, and each piece is loaded with
                // loadByKeyExpanded; mapNotNull drops pieces that load to null, so three ids with
                // one missing give two badges, and a null badgeIds leaves badges null.
                badgesJoined = all.badgeIds?.let { CsvUtils.splitToStringList(it) }?.mapNotNull {
                    loadByKeyExpanded(it, expand)
                }
            }
            is AbuseExpand, is AccessExpand, is AddressExpand, is AffinityApplicationExpand, is AffinitySybebexExpand, is AffinityUserExpand, is ApplicationExpand, is ApplicationIntentExpand, is SybebexActionExpand, is SybebexExpand, is SybebexViewExpand, is BadgeItemExpand, is BadgeTrustExpand, is BankAccountExpand, is CardExpand, is ChannelExpand, is ChargeExpand, is CharterExpand, is ChildExpand, is CommunityActionExpand, is CompanyExpand, is ControlPanelExpand, is CreditCardExpand, is DevicesExpand, is DiscountExpand, is EmployeeExpand, is FavoriteBabysitterExpand, is FrontSourceExpand, is KycExpand, is MessageChatExpand, is MessagePendingExpand, is PayDayExpand, is PayWeekExpand, is PaymentIntentExpand, is PictureExpand, is PlaceExpand, is PlanExpand, is Attribute, is ReviewExpand, is RoleExpand, is SubscriptionExpand, is UserAroundExpand, is UserExpand, is WeekDayExpand
            -> {
                ExpandGuard.checkSupported(expand)
                Unit
            }
        }
    }

    return all.copy(
        badges = badgesJoined,
    )
}
