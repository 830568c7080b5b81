/*
 * A place is found by treating the given name as the key for placeDao().getByKey. Only a null name
 * stops the call early. Any other name has its expands checked and then the dao result, null
 * included, is returned with no copy or merge.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.Place

fun DaoProvider.loadByName(name: String?, expands: PlaceExpand): Place? {
    // Only null is rejected here. Any other string, whatever its content, goes on to the expand
    // walk and then the lookup.
    name ?: return null
    // Unlike the other loaders, the expands are walked before the lookup. ExpandGuard.checkSupported
    // therefore runs for each expand even when no place exists for this name. A null expand list
    // or null entries are skipped.
    expands.expands?.filterNotNull()?.forEach { expand ->
        when (expand) {
            is AbuseExpand -> {
                // If checkSupported throws for any expand, the exception leaves this function and
                // the place is never looked up.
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
                // A PlaceExpand among a place's own expands is checked like the rest and does not
                // start a nested place load.
                ExpandGuard.checkSupported(expand)
            }

            is PlanExpand -> {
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
    // The name is passed as the key argument of getByKey, and whatever comes back, including null
    // for no match, is the result.
    return placeDao().getByKey(name)
}
