/*
 * Loads an employee by integer id and resolves the one expand that adds data, the company, into a
 * copy of the row. Each other listed expand is only checked through ExpandGuard. The mutable
 * company variable gathers its value during the loop, and the copy is built from it afterwards.
 * The order matters, because the copy must come after every expand has been handled.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import com.braredor.kmm.db.query.ExpandGuard.checkSupported
import dao.*
import app.expand.*
import app.model.*

fun DaoProvider.findExpanded(id: Int?, expands: EmployeeExpand) = if (id == null) null
else employeeDao().findById(id)?.let { employee ->
    var company: Company? = null
    // The expands list is read without a null check. If there are several CompanyExpand entries,
    // the last one decides the company. Any entry that is not a CompanyExpand or RoleExpand throws
    // through checkSupported, and loadExpanded calls already made for earlier entries are not
    // undone.
    expands.expands.filterNotNull().forEach { expand ->
        when (expand) {
            // The company is the only expand resolved for an employee.
            is CompanyExpand -> company = loadExpanded(employee.companyId, expand)
            is AbuseExpand,
            is AccessExpand,
            is AddressExpand,
            is AffinityUserExpand,
            is AffinitySybebexExpand,
            is AffinityApplicationExpand,
            is ApplicationExpand,
            is ApplicationIntentExpand,
            is SybebexActionExpand,
            is SybebexExpand,
            is SybebexViewExpand,
            is BadgeExpand,
            is BadgeTrustExpand,
            is BadgeItemExpand,
            is BankAccountExpand,
            is CardExpand,
            is ChannelExpand,
            is ChargeExpand,
            is CharterExpand,
            is ChildExpand,
            is CommunityActionExpand,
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
            is PayWeekExpand,
            is PayDayExpand,
            is PaymentIntentExpand,
            is PictureExpand,
            is PlaceExpand,
            is PlanExpand,
            is RoleExpand,
            is SubscriptionExpand,
            is UserExpand,
            is UserAroundExpand,
            is ReviewExpand,
            is Attribute,
            is WeekDayExpand -> checkSupported(expand)
        }
    }
    // company is always overwritten in the copy, so when no CompanyExpand was requested, the
    // returned employee has company set to null. Because copy returns a new instance, the row from
    // employeeDao is left unchanged.
    employee.copy(company = company)
}

/** The facade form the repository getters call: `ExpandedNodeResolver.findExpanded(daoProvider, id, expand)`. */
object ExpandedNodeResolver {
    /**
     * The id is narrowed with toInt, so 40L becomes 40. A null expand or one of any other type
     * fails the cast to EmployeeExpand.
     */
    fun findExpanded(daoProvider: app.dao.DaoProvider, id: Number?, expand: app.expand.Expand?) =
        daoProvider.findExpanded(id?.toInt(), expand as app.expand.EmployeeExpand)
}
