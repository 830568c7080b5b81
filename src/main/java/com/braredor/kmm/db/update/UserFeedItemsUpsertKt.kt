package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import app.model.Charter
import com.braredor.kmm.db.query.ExpandGuard.checkSupported

/**
 * Stores a charter and, for a UserExpand, its user. A null charter is ignored and nothing is
 * written.
 */
fun DaoProvider.upsertUserFeedItems(charter: Charter?, expands: CharterExpand) {
    if (charter == null) return
    val charterDao = charterDao()
    val id = charter.id

    // Each expand type has its own branch. Every type except UserExpand is only passed to
    // checkSupported and adds no rows.
    expands.expands.filterNotNull().forEach {
        when (it) {
            is AbuseExpand -> it.checkSupported()
            is AccessExpand -> it.checkSupported()
            is AddressExpand -> it.checkSupported()
            is AffinityApplicationExpand -> it.checkSupported()
            is AffinitySybebexExpand -> it.checkSupported()
            is AffinityUserExpand -> it.checkSupported()
            is ApplicationExpand -> it.checkSupported()
            is ApplicationIntentExpand -> it.checkSupported()
            is SybebexActionExpand -> it.checkSupported()
            is SybebexExpand -> it.checkSupported()
            is SybebexViewExpand -> it.checkSupported()
            is BadgeExpand -> it.checkSupported()
            is BadgeItemExpand -> it.checkSupported()
            is BadgeTrustExpand -> it.checkSupported()
            is BankAccountExpand -> it.checkSupported()
            is CardExpand -> it.checkSupported()
            is ChannelExpand -> it.checkSupported()
            is ChargeExpand -> it.checkSupported()
            is CharterExpand -> it.checkSupported()
            is ChildExpand -> it.checkSupported()
            is CommunityActionExpand -> it.checkSupported()
            is CompanyExpand -> it.checkSupported()
            is ControlPanelExpand -> it.checkSupported()
            is CreditCardExpand -> it.checkSupported()
            is DevicesExpand -> it.checkSupported()
            is DiscountExpand -> it.checkSupported()
            is EmployeeExpand -> it.checkSupported()
            is FavoriteBabysitterExpand -> it.checkSupported()
            is FrontSourceExpand -> it.checkSupported()
            is KycExpand -> it.checkSupported()
            is MessageChatExpand -> it.checkSupported()
            is MessagePendingExpand -> it.checkSupported()
            is PayDayExpand -> it.checkSupported()
            is PayWeekExpand -> it.checkSupported()
            is PaymentIntentExpand -> it.checkSupported()
            is PictureExpand -> it.checkSupported()
            is PlaceExpand -> it.checkSupported()
            is PlanExpand -> it.checkSupported()
            is Attribute -> it.checkSupported()
            is ReviewExpand -> it.checkSupported()
            is RoleExpand -> it.checkSupported()
            is SubscriptionExpand -> it.checkSupported()
            is UserAroundExpand -> it.checkSupported()
            is UserExpand -> {
                // charter.user is stored before the charter row and receives this UserExpand as
                // its own expands. Each UserExpand in the list repeats this call.
                upsertUserWithExpands(charter.user, it)
            }
            is WeekDayExpand -> it.checkSupported()
        }
    }
    // The charter row is updated when its id already exists and inserted otherwise.
    if (charterDao.findById(id) != null) {
        charterDao.update(charter.copy())
    } else {
        charterDao.insert(charter)
    }
}
