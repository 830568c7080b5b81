/*
 * Writes one AffinityUser row through affinityUserDao, keyed by a String id, as an update when
 * findById finds that id and as an insert otherwise. The expand list is walked only so that each
 * listed kind reaches ExpandGuard.checkSupported before the lookup; no related entity is saved.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import entity.*
import com.braredor.kmm.db.query.ExpandGuard
import app.model.AffinityUser

fun DaoProvider.upsert(affinityUser: AffinityUser?, expands: AffinityUserExpand) {
    // A null affinityUser returns before any guard call or DAO access, so nothing is read or
    // written.
    if (affinityUser == null) {
        return
    }
    val dao = affinityUserDao
    val id: String = affinityUser.id
    // A null expands list is treated as empty.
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
    // The row that is found only decides between update and insert.
    val existingOrNull: AffinityUser? = dao.findById(id)
    if (existingOrNull != null) {
        // copy() keeps every field of the new value, so the stored row is replaced in full.
        dao.update(affinityUser.copy())
    } else {
        dao.insert(affinityUser)
    }
}
