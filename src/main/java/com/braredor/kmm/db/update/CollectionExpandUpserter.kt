/*
 * Upserts an employee through the employee DAO. A null employee returns before anything is
 * written. Each nested expand is routed by type: a CompanyExpand saves the employee's company
 * through ExpandedEntityUpserter, the other listed types go to ExpandGuard.checkSupported, and
 * unlisted types are skipped. After the loop, the employee is updated as a copy if its id already
 * exists and is inserted otherwise.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.model.Employee

fun DaoProvider.saveWithExpands(employee: Employee?, expands: EmployeeExpand) {
    if (employee == null) return
    employeeDao().apply {
        val currentId = employee.id

        // Here the nested list is read without a null fallback, unlike the other savers.
        for (expand in expands.expands.toList()) {
            // CompanyExpand is matched first, so it never reaches the guard branch that also lists
            // it in the other savers.
            when (expand) {
                is CompanyExpand -> with(ExpandedEntityUpserter) { upsert(employee.company, expand) }
                is AbuseExpand,
                is AccessExpand,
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
                is Attribute,
                is ReviewExpand,
                is RoleExpand,
                is SubscriptionExpand,
                is UserAroundExpand,
                is UserExpand,
                is WeekDayExpand -> ExpandGuard.checkSupported(expand)
                else -> {}
            }
        }

        // Related companies are written inside the loop, before the employee row itself.
        if (findById(currentId) != null) {
            update(employee.copy())
        } else {
            insert(employee)
        }
    }
}
