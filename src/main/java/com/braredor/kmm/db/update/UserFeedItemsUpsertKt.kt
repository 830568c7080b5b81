/*
 * Writes a charter to local storage and, when asked, the user attached to it. Each nested expand
 * in the CharterExpand is examined in turn. A UserExpand makes upsertUserWithExpands store
 * charter.user, and every other type only goes to ExpandGuard.checkSupported. The charter row
 * itself is written last: it is updated when findById finds its id and inserted otherwise.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.model.Charter
import com.braredor.kmm.db.query.ExpandGuard.checkSupported

fun DaoProvider.upsertUserFeedItems(charter: Charter?, expands: CharterExpand) {
    // With no charter there is nothing to write, so neither the user upsert nor any check is
    // reached.
    if (charter == null) return
    val charterDao = charterDao()
    val id = charter.id

    // orEmpty turns a missing list into an empty one, so a null expands list skips the loop but
    // still writes the charter. filterNotNull drops null entries before the type checks.
    expands.expands.orEmpty().filterNotNull().forEach {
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
            is UserExpand -> {
                // The nested UserExpand element, not the outer CharterExpand, is passed on with
                // charter.user. A list holding two UserExpand entries makes this call twice for
                // the same user.
                upsertUserWithExpands(charter.user, it)
            }
            is WeekDayExpand -> ExpandGuard.checkSupported(it)
        }
    }
    // Any requested user is written before the charter row. An existing id gets a copy of the
    // charter; a new id gets the object as passed in.
    if (charterDao.findById(id) != null) {
        charterDao.update(charter.copy())
    } else {
        charterDao.insert(charter)
    }
}
