package com.braredor.kmm.db.query

import app.dao.DaoProvider
import expand.*
import app.model.Plan

/**
 * Looks up a plan by id. It returns null when the id is null or no row exists. No expand loads
 * anything: each one only reaches onUnhandledExpand, so the plan comes back as stored.
 */
fun DaoProvider.loadByIdWithList(id: Int?, expands: PlanExpand): Plan? {
    id ?: return null
    val db = planDao().getById(id) ?: return null
    // A null expand list skips the loop, and null entries are dropped before matching. The handler
    // runs once per remaining entry, repeats included.
    expands.expands?.filterNotNull()?.forEach { expand ->
        when (expand) {
            is AbuseExpand -> {
                onUnhandledExpand(expand)
            }

            is AccessExpand -> {
                onUnhandledExpand(expand)
            }

            is AddressExpand -> {
                onUnhandledExpand(expand)
            }

            is AffinityApplicationExpand -> {
                onUnhandledExpand(expand)
            }

            is AffinitySybebexExpand -> {
                onUnhandledExpand(expand)
            }

            is AffinityUserExpand -> {
                onUnhandledExpand(expand)
            }

            is ApplicationExpand -> {
                onUnhandledExpand(expand)
            }

            is ApplicationIntentExpand -> {
                onUnhandledExpand(expand)
            }

            is SybebexActionExpand -> {
                onUnhandledExpand(expand)
            }

            is SybebexExpand -> {
                onUnhandledExpand(expand)
            }

            is SybebexViewExpand -> {
                onUnhandledExpand(expand)
            }

            is BadgeExpand -> {
                onUnhandledExpand(expand)
            }

            is BadgeItemExpand -> {
                onUnhandledExpand(expand)
            }

            is BadgeTrustExpand -> {
                onUnhandledExpand(expand)
            }

            is BankAccountExpand -> {
                onUnhandledExpand(expand)
            }

            is CardExpand -> {
                onUnhandledExpand(expand)
            }

            is ChannelExpand -> {
                onUnhandledExpand(expand)
            }

            is ChargeExpand -> {
                onUnhandledExpand(expand)
            }

            is CharterExpand -> {
                onUnhandledExpand(expand)
            }

            is ChildExpand -> {
                onUnhandledExpand(expand)
            }

            is CommunityActionExpand -> {
                onUnhandledExpand(expand)
            }

            is CompanyExpand -> {
                onUnhandledExpand(expand)
            }

            is ControlPanelExpand -> {
                onUnhandledExpand(expand)
            }

            is CreditCardExpand -> {
                onUnhandledExpand(expand)
            }

            is DevicesExpand -> {
                onUnhandledExpand(expand)
            }

            is DiscountExpand -> {
                onUnhandledExpand(expand)
            }

            is EmployeeExpand -> {
                onUnhandledExpand(expand)
            }

            is FavoriteBabysitterExpand -> {
                onUnhandledExpand(expand)
            }

            is FrontSourceExpand -> {
                onUnhandledExpand(expand)
            }

            is KycExpand -> {
                onUnhandledExpand(expand)
            }

            is MessageChatExpand -> {
                onUnhandledExpand(expand)
            }

            is MessagePendingExpand -> {
                onUnhandledExpand(expand)
            }

            is PayDayExpand -> {
                onUnhandledExpand(expand)
            }

            is PayWeekExpand -> {
                onUnhandledExpand(expand)
            }

            is PaymentIntentExpand -> {
                onUnhandledExpand(expand)
            }

            is PictureExpand -> {
                onUnhandledExpand(expand)
            }

            is PlaceExpand -> {
                onUnhandledExpand(expand)
            }

            is PlanExpand -> {
                onUnhandledExpand(expand)
            }

            is Attribute -> {
                onUnhandledExpand(expand)
            }

            is ReviewExpand -> {
                onUnhandledExpand(expand)
            }

            is RoleExpand -> {
                onUnhandledExpand(expand)
            }

            is SubscriptionExpand -> {
                onUnhandledExpand(expand)
            }

            is UserAroundExpand -> {
                onUnhandledExpand(expand)
            }

            is UserExpand -> {
                onUnhandledExpand(expand)
            }

            is WeekDayExpand -> {
                onUnhandledExpand(expand)
            }
        }
    }
    // This is the same object the dao returned, untouched by the loop.
    return db
}
