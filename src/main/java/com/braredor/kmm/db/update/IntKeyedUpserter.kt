/*
 * Writes one Kyc row through kycDao, as an insert or a full replace depending on whether a row
 * with the same Int id already exists. The expand list is walked first, and each listed kind goes
 * to ExpandGuard.checkSupported, so that check runs before the row is read or written. No field of
 * the stored row survives an update.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import entity.*
import com.braredor.kmm.db.query.ExpandGuard
import app.model.Kyc

/**
 * Upserts a Kyc keyed by its Int id through kycDao. A null Kyc writes nothing. Expands are
 * only passed to ExpandGuard.checkSupported and never save related entities.
 */
fun DaoProvider.upsert(kyc: Kyc?, expands: KycExpand) {
    if (kyc == null) {
        return
    }
    val dao = kycDao
    val id: Int = kyc.id
    // orEmpty turns a null expand list into an empty one, so a KycExpand with no entries goes
    // straight to the lookup.
    expands.expands.orEmpty().forEach { expand ->
        when (expand) {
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
            is BadgeItemExpand,
            is BadgeTrustExpand,
            is BankAccountExpand,
            is CardExpand,
            is ChannelExpand,
            is ChargeExpand,
            is CharterExpand,
            is ChildExpand,
            is CommunityActionExpand,
            is CompanyExpand,
            is ControlPanelExpand,
            is CreditCardExpand,
            is DevicesExpand,
            is DiscountExpand,
            is EmployeeExpand,
            is FavoriteBabysitterExpand,
            is FrontSourceExpand,
            is KycExpand,
            is MessageChatExpand,
            is MessagePendingExpand,
            is PayDayExpand,
            is PayWeekExpand,
            is PaymentIntentExpand,
            is PictureExpand,
            is PlaceExpand,
            is PlanExpand,
            is app.expand.Attribute,
            is ReviewExpand,
            is RoleExpand,
            is SubscriptionExpand,
            is UserAroundExpand,
            is UserExpand,

            is WeekDayExpand ->  ExpandGuard.checkSupported(expand)
        }
    }
    // The stored row is used only to choose between update and insert; none of its values reach
    // the write.
    val existingOrNull: Kyc? = dao.get(id)
    if (existingOrNull != null) {
        // copy() with no arguments carries every field of the new kyc, so each stored value is
        // overwritten, even where the new object holds null.
        dao.update(kyc.copy())
    } else {
        dao.insert(kyc)
    }
}
