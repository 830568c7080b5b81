/*
 * Fetches one Company by id from companyDao and sends every requested expand to
 * ExpandGuard.checkSupported. The company is returned as loaded, so expands here can only make the
 * call fail, not add data.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.Company

/**
 * The CompanyExpand parameter type selects this overload; a null id yields null without touching
 * the DAO.
 */
internal fun DaoProvider.loadExpanded(id: Int?, expands: CompanyExpand): Company? {
    if (id == null) return null
    // An unknown id returns null before the expands are checked.
    val company = companyDao.findById(id) ?: return null
    // A null expands list skips the walk. Every branch makes the same call, so which group a type
    // sits in has no effect.
    expands.expands?.toList()?.forEach { expand ->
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
            is CharterExpand,
            is ChargeExpand,
            is ChannelExpand,
            is ChildExpand,
            is CommunityActionExpand,
            is CompanyExpand,
            is EmployeeExpand,
            is UserExpand,
            is UserAroundExpand,
            is WeekDayExpand ->
                ExpandGuard.checkSupported(expand)

            is Attribute,
            is BadgeExpand,
            is MessagePendingExpand,
            is CreditCardExpand,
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
    return company
}
