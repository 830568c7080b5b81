/*
 * The plan is read by numeric id through planDao, and its expand list is walked only after a row
 * has been found. A null id or an absent row therefore returns null without examining any expand.
 * The result never carries anything derived from the expands.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.Plan

/**
 * Looks up a plan by id. It returns null when the id is null or no row exists. No expand loads
 * anything: each one only reaches ExpandGuard.checkSupported, so the plan comes back as stored.
 */
fun DaoProvider.loadByIdWithList(id: Int?, expands: PlanExpand): Plan? {
    // Only a null id is rejected here. Any Int, whether zero or negative, goes on to the dao
    // lookup.
    id ?: return null
    // No matching row means null, and the loop below is skipped along with it.
    val db = planDao().getById(id) ?: return null
    // The safe calls treat a null expand list like an empty one. Each non-null entry is visited
    // once, in list order, and duplicates are each checked again.
    expands.expands?.filterNotNull()?.forEach { expand ->
        when (expand) {
            is AbuseExpand -> {
                // If checkSupported throws, the exception leaves this function and the plan
                // already read is not returned.
                ExpandGuard.checkSupported(expand)
            }

            is AccessExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is AddressExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is AffinityApplicationExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is AffinitySybebexExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is AffinityUserExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is ApplicationExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is ApplicationIntentExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is SybebexActionExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is SybebexExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is SybebexViewExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is BadgeExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is BadgeItemExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is BadgeTrustExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is BankAccountExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is CardExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is ChannelExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is ChargeExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is CharterExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is ChildExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is CommunityActionExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is CompanyExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is ControlPanelExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is CreditCardExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is DevicesExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is DiscountExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is EmployeeExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is FavoriteBabysitterExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is FrontSourceExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is KycExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is MessageChatExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is MessagePendingExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is PayDayExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is PayWeekExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is PaymentIntentExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is PictureExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is PlaceExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is PlanExpand -> {
                // A PlanExpand listed among a plan's own expands is only checked; it does not load
                // a second plan.
                ExpandGuard.checkSupported(expand)
            }

            is Attribute -> {
                ExpandGuard.checkSupported(expand)
            }

            is ReviewExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is RoleExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is SubscriptionExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is UserAroundExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is UserExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            is WeekDayExpand -> {
                ExpandGuard.checkSupported(expand)
            }
        }
    }
    // The plan is returned exactly as planDao produced it, because no branch above assigns
    // anything.
    return db
}
