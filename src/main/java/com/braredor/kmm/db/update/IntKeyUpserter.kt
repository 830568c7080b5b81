/*
 * Saves one Plan through planDao as an insert or an update, chosen by whether findById finds its
 * id. The extension form first passes each non-null requested expand of a listed type to
 * ExpandGuard.checkSupported and ignores other types, so this code never writes a Plan's nested
 * entities. The upsertOf form takes the data untyped and casts it to Plan?. A value of another
 * type fails with a cast error, while null reaches the early return.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import app.model.*
import com.braredor.kmm.db.query.ExpandGuard

public object IntKeyUpserter {
    @JvmStatic
    public fun DaoProvider.upsert(plan: Plan?, expands: PlanExpand) {
        // For a null plan, nothing is checked or written, even when the expand list holds entries.
        if (plan == null) {
            return
        }
        val dao = planDao
        val key = plan.id
        // For a list [null, PlanExpand], the null is dropped and only the PlanExpand goes to the
        // guard. A null list skips the loop.
        expands.expands?.filterNotNull()?.forEach { expand ->
            when (expand) {
                is AbuseExpand,
                is AccessExpand,
                is Attribute,
                is PaymentIntentExpand,
                is AddressExpand,
                is PayDayExpand,
                is SubscriptionExpand,
                is CardExpand,
                is DevicesExpand,
                is SybebexActionExpand,
                is PayWeekExpand,
                is BadgeExpand,
                is BadgeItemExpand,
                is BadgeTrustExpand,
                is PictureExpand,
                is UserAroundExpand,
                is WeekDayExpand,
                is FavoriteBabysitterExpand,
                is EmployeeExpand,
                is ChildExpand,
                is ApplicationExpand,
                is CommunityActionExpand,
                is CompanyExpand,
                is MessagePendingExpand,
                is DiscountExpand,
                is BankAccountExpand,
                is ControlPanelExpand,
                is ChargeExpand,
                is SybebexViewExpand,
                is ChannelExpand,
                is CharterExpand,
                is ApplicationIntentExpand,
                is SybebexExpand,
                is CreditCardExpand,
                is PlaceExpand,
                is PlanExpand,
                is MessageChatExpand,
                is ReviewExpand,
                is RoleExpand,
                is AffinityUserExpand,
                is FrontSourceExpand,
                is UserExpand,
                -> ExpandGuard.checkSupported(expand)
                else -> {}
            }
        }
        if (dao.findById(key) != null) {
            dao.update(plan.copy())
        } else {
            dao.insert(plan)
        }
    }

    /** The call form the plan saver uses: `IntKeyUpserter.upsert(dao, data, expand)`. */
    @JvmName("upsertOf")
    public fun upsert(dao: DaoProvider, data: Any?, expand: PlanExpand): Unit = dao.upsert(data as Plan?, expand)
}
