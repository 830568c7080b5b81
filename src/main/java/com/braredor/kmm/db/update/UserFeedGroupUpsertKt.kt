package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import app.model.CommunityAction
import com.braredor.kmm.db.query.ExpandGuard.checkSupported

/**
 * Stores a community action row only. A null community action is ignored and nothing is written.
 */
fun DaoProvider.upsertUserFeedGroup(communityAction: CommunityAction?, expands: CommunityActionExpand) {
    if (communityAction == null) return
    val communityActionDao = communityActionDao()
    val id = communityAction.id

    // If expands.expands or the result of filterNotNull() is null, the checks are skipped and the row is
    // still written. Every expand type, UserExpand included, is only passed to checkSupported, so
    // no related rows are stored here.
    expands.expands?.filterNotNull()?.forEach {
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
            is UserExpand -> it.checkSupported()
            is WeekDayExpand -> it.checkSupported()
        }
    }

    // The community action row is updated when its id already exists and inserted otherwise; the
    // lookup and the write are separate calls.
    if (communityActionDao.findById(id) != null) {
        communityActionDao.update(communityAction.copy())
    } else {
        communityActionDao.insert(communityAction)
    }
}
