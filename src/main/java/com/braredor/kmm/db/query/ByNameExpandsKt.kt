package com.braredor.kmm.db.query

import app.dao.DaoProvider
import expand.*
import app.model.Place

/**
 * Looks up a place using the name as its key. It returns null when the name is null or no place is
 * stored under it.
 */
fun DaoProvider.loadByName(name: String?, expands: PlaceExpand): Place? {
    name ?: return null
    // Unlike the other loaders, the expands are walked before the lookup. onUnhandledExpand
    // therefore runs for each expand even when no place exists for this name. A null expand list
    // or null entries are skipped.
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
    // The dao result is returned directly, so a missing row yields null here, after the expands
    // were already handled.
    return placeDao().getByKey(name)
}
