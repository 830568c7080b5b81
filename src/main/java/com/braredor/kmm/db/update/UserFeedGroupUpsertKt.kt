/*
 * Writes a community action to local storage after passing each of its nested expands to
 * ExpandGuard.checkSupported. The expand list is scanned first, type by type, and the first
 * matching branch takes the element. After the loop, findById on the action's id chooses between
 * update and insert.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.model.CommunityAction
import com.braredor.kmm.db.query.ExpandGuard.checkSupported

fun DaoProvider.upsertUserFeedGroup(communityAction: CommunityAction?, expands: CommunityActionExpand) {
    // A null action returns at once, before the DAO is fetched or any expand is checked.
    if (communityAction == null) return
    val communityActionDao = communityActionDao()
    val id = communityAction.id

    // If expands.expands or the result of filterNotNull() is null, the checks are skipped and the row is
    // still written. Every expand type, UserExpand included, is only passed to checkSupported, so
    // no related rows are stored here.
    expands.expands?.filterNotNull()?.forEach {
        // Nulls were already removed by filterNotNull, so each element here is a non-null expand.
        // The branches are tried top to bottom, and the matching one smart-casts the element to
        // that type for its checkSupported call.
        when (it) {
            is AbuseExpand -> ExpandGuard.checkSupported(it)
            is AccessExpand -> ExpandGuard.checkSupported(it)
            is AddressExpand -> ExpandGuard.checkSupported(it)
            is AffinityApplicationExpand -> ExpandGuard.checkSupported(it)
            is AffinitySybebexExpand -> ExpandGuard.checkSupported(it)
            is AffinityUserExpand -> ExpandGuard.checkSupported(it)
            is ApplicationExpand -> ExpandGuard.checkSupported(it)
            is ApplicationIntentExpand -> ExpandGuard.checkSupported(it)
            is SybebexActionExpand -> ExpandGuard.checkSupported(it)
            is SybebexExpand -> ExpandGuard.checkSupported(it)
            is SybebexViewExpand -> ExpandGuard.checkSupported(it)
            is BadgeExpand -> ExpandGuard.checkSupported(it)
            is BadgeItemExpand -> ExpandGuard.checkSupported(it)
            is BadgeTrustExpand -> ExpandGuard.checkSupported(it)
            is BankAccountExpand -> ExpandGuard.checkSupported(it)
            is CardExpand -> ExpandGuard.checkSupported(it)
            is ChannelExpand -> ExpandGuard.checkSupported(it)
            is ChargeExpand -> ExpandGuard.checkSupported(it)
            is CharterExpand -> ExpandGuard.checkSupported(it)
            is ChildExpand -> ExpandGuard.checkSupported(it)
            is CommunityActionExpand -> ExpandGuard.checkSupported(it)
            is CompanyExpand -> ExpandGuard.checkSupported(it)
            is ControlPanelExpand -> ExpandGuard.checkSupported(it)
            is CreditCardExpand -> ExpandGuard.checkSupported(it)
            is DevicesExpand -> ExpandGuard.checkSupported(it)
            is DiscountExpand -> ExpandGuard.checkSupported(it)
            is EmployeeExpand -> ExpandGuard.checkSupported(it)
            is FavoriteBabysitterExpand -> ExpandGuard.checkSupported(it)
            is FrontSourceExpand -> ExpandGuard.checkSupported(it)
            is KycExpand -> ExpandGuard.checkSupported(it)
            is MessageChatExpand -> ExpandGuard.checkSupported(it)
            is MessagePendingExpand -> ExpandGuard.checkSupported(it)
            is PayDayExpand -> ExpandGuard.checkSupported(it)
            is PayWeekExpand -> ExpandGuard.checkSupported(it)
            is PaymentIntentExpand -> ExpandGuard.checkSupported(it)
            is PictureExpand -> ExpandGuard.checkSupported(it)
            is PlaceExpand -> ExpandGuard.checkSupported(it)
            is PlanExpand -> ExpandGuard.checkSupported(it)
            is Attribute -> ExpandGuard.checkSupported(it)
            is ReviewExpand -> ExpandGuard.checkSupported(it)
            is RoleExpand -> ExpandGuard.checkSupported(it)
            is SubscriptionExpand -> ExpandGuard.checkSupported(it)
            is UserAroundExpand -> ExpandGuard.checkSupported(it)
            is UserExpand -> ExpandGuard.checkSupported(it)
            is WeekDayExpand -> ExpandGuard.checkSupported(it)
        }
    }

    // All checks finish before this lookup, so if checkSupported throws for an element, the action
    // is neither updated nor inserted. A found id gets a copy of the action; a new id gets the
    // object as passed in.
    if (communityActionDao.findById(id) != null) {
        communityActionDao.update(communityAction.copy())
    } else {
        communityActionDao.insert(communityAction)
    }
}
