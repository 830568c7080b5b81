/*
 * Fetches one CommunityAction by id through the DaoProvider's communityActionDao, then walks the
 * requested expands. Every branch of the when passes the expand to ExpandGuard.checkSupported, and
 * nothing from that walk is attached to the record, which is returned as the DAO produced it.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.CommunityAction

/**
 * The CommunityActionExpand parameter type selects this overload; a null id or a missing row gives
 * null.
 */
internal fun DaoProvider.loadExpanded(id: Int?, expands: CommunityActionExpand): CommunityAction? {
    if (id == null) return null
    // The expands are checked only once a row exists, so an unknown id never reaches the guard.
    val channel = communityActionDao.findById(id) ?: return null
    // A null expands list skips the walk. The three branch groups make the same call, so moving a
    // type between them changes nothing at run time.
    expands.expands?.toList()?.forEach { expand ->
        when (expand) {
            is AccessExpand,
            is AbuseExpand,
            is AffinityApplicationExpand,
            is AddressExpand,
            is ApplicationIntentExpand,
            is ApplicationExpand,
            is SybebexActionExpand,
            is SybebexExpand,
            is SybebexViewExpand,
            is CharterExpand,
            is ChargeExpand,
            is ChannelExpand,
            is ChildExpand,
            is CommunityActionExpand,
            is AffinitySybebexExpand,
            is AffinityUserExpand,
            is EmployeeExpand,
            is CompanyExpand,
            is UserExpand,
            is UserAroundExpand,
            is WeekDayExpand ->
                ExpandGuard.checkSupported(expand)

            is Attribute,
            is MessagePendingExpand,
            is CreditCardExpand,
            is BadgeExpand,
            is MessageChatExpand,
            is PaymentIntentExpand,
            is BadgeTrustExpand,
            is DevicesExpand,
            is PictureExpand,
            is BadgeItemExpand,
            is PlaceExpand,
            is BankAccountExpand,
            is PlanExpand,
            is ReviewExpand,
            is ControlPanelExpand,
            is RoleExpand,
            is CardExpand,
            is DiscountExpand,
            is SubscriptionExpand,
            is FavoriteBabysitterExpand,
            is FrontSourceExpand,
            is KycExpand ->
                ExpandGuard.checkSupported(expand)

            is PayDayExpand,
            is PayWeekExpand ->
                ExpandGuard.checkSupported(expand)
        }
    }
    // If the guard throws, the exception leaves this function before this return.
    return channel
}
