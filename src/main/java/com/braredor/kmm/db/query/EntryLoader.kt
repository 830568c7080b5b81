/*
 * Fetches one WeekDay by id from weekDayDao and hands each requested expand to
 * ExpandGuard.checkSupported. The record is returned unchanged whatever expands were asked for.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.WeekDay

/**
 * The WeekDayExpand parameter type picks this overload of loadExpanded; a null id returns null
 * before any DAO access.
 */
internal fun DaoProvider.loadExpanded(id: Int?, expands: WeekDayExpand): WeekDay? {
    if (id == null) return null
    // A missing row ends the call with null, so the expands are never checked for it.
    val entry = weekDayDao.findById(id) ?: return null
    // A null expands list skips the walk entirely. Every branch makes the same guard call, so the
    // grouping carries no behaviour, and CardExpand sitting in the first group is treated exactly
    // like the others.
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
            is CardExpand,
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
    // Expand processing leaves the entry untouched.
    return entry
}
