/*
 * Saves a charge together with the related data its requested expands name, writing related data
 * first and the charge row last. A credit-card expand passes the charge's credit card to the view
 * upserter, and a pay-day expand merges each of the charge's pay days through upsertPayDay. Every
 * other expand type, including ChargeExpand itself, goes to ExpandGuard.checkSupported instead of
 * being stored. After the loop, the charge is updated if chargeDao finds its id, or inserted if
 * not.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.AbuseExpand
import app.expand.AccessExpand
import app.expand.AddressExpand
import app.expand.AffinityApplicationExpand
import app.expand.AffinitySybebexExpand
import app.expand.AffinityUserExpand
import app.expand.ApplicationExpand
import app.expand.ApplicationIntentExpand
import app.expand.Attribute
import app.expand.SybebexActionExpand
import app.expand.SybebexExpand
import app.expand.SybebexViewExpand
import app.expand.BadgeExpand
import app.expand.BadgeItemExpand
import app.expand.BadgeTrustExpand
import app.expand.BankAccountExpand
import app.expand.CardExpand
import app.expand.ChannelExpand
import app.expand.ChargeExpand
import app.expand.CharterExpand
import app.expand.ChildExpand
import app.expand.CommunityActionExpand
import app.expand.CompanyExpand
import app.expand.ControlPanelExpand
import app.expand.CreditCardExpand
import app.expand.DevicesExpand
import app.expand.DiscountExpand
import app.expand.EmployeeExpand
import app.expand.FavoriteBabysitterExpand
import app.expand.FrontSourceExpand
import app.expand.KycExpand
import app.expand.MessageChatExpand
import app.expand.MessagePendingExpand
import app.expand.PayDayExpand
import app.expand.PayWeekExpand
import app.expand.PaymentIntentExpand
import app.expand.PictureExpand
import app.expand.PlaceExpand
import app.expand.PlanExpand
import app.expand.ReviewExpand
import app.expand.RoleExpand
import app.expand.SubscriptionExpand
import app.expand.UserAroundExpand
import app.expand.UserExpand
import app.expand.WeekDayExpand
import app.model.Charge
import app.model.PayDay
import com.braredor.kmm.db.query.ExpandGuard
import com.braredor.kmm.db.update.ExpandedViewUpserter.upsert

/**
 * Runs as an extension on DaoProvider, so chargeDao and the upsert helpers are reached through the
 * receiver.
 */
fun DaoProvider.upsertChargeWithExpands(charge: Charge?, expands: ChargeExpand) {
    // A null charge returns at once, so no expand is checked and nothing is written.
    if (charge == null) return
    // The id is read once here and used for the existence lookup after the expand loop.
    val parentId = charge.id
    // orEmpty turns a null expand list into no iterations, and null entries are dropped. The
    // charge itself is still saved in both cases, and an expand listed twice is processed twice.
    for (expand in expands.expands.orEmpty().filterNotNull()) {
        // Each branch sends either a supported expand to its saver or any other type to the guard,
        // and ChargeExpand is not recursed into.
        when (expand) {
            is CreditCardExpand -> upsert(charge.creditCard, expand)
            is PayDayExpand -> mergeEntries(charge.payDays) { upsertPayDay(it as PayDay?, expand) }
            is AbuseExpand -> ExpandGuard.checkSupported(expand)
            is AccessExpand,
            is AddressExpand,
            is AffinityUserExpand -> ExpandGuard.checkSupported(expand)
            is AffinityApplicationExpand,
            is AffinitySybebexExpand,
            is ApplicationExpand,
            is ApplicationIntentExpand,
            is SybebexActionExpand,
            is SybebexExpand -> ExpandGuard.checkSupported(expand)
            is SybebexViewExpand,
            is BadgeExpand,
            is BadgeItemExpand,
            is BadgeTrustExpand,
            is BankAccountExpand,
            is CardExpand -> ExpandGuard.checkSupported(expand)
            is ChannelExpand,
            is ChargeExpand,
            is CharterExpand,
            is ChildExpand,
            is CommunityActionExpand,
            is CompanyExpand -> ExpandGuard.checkSupported(expand)
            is ControlPanelExpand,
            is DevicesExpand,
            is DiscountExpand,
            is EmployeeExpand,
            is FavoriteBabysitterExpand,
            is FrontSourceExpand -> ExpandGuard.checkSupported(expand)
            is KycExpand,
            is MessageChatExpand,
            is MessagePendingExpand,
            is PayWeekExpand,
            is PaymentIntentExpand,
            is PictureExpand,
            is PlaceExpand -> ExpandGuard.checkSupported(expand)
            is PlanExpand,
            is Attribute,
            is ReviewExpand,
            is RoleExpand,
            is SubscriptionExpand,
            is UserAroundExpand,
            is UserExpand ->
                ExpandGuard.checkSupported(expand)
            is WeekDayExpand -> {
                // WeekDayExpand takes the same guarded path as the grouped branches above.
                ExpandGuard.checkSupported(expand)
            }
        };
    }
    // The lookup comes after the related writes, and its result only picks between update and
    // insert.
    val entity = chargeDao.find(parentId)
    if (entity != null) {
        // copy() with no arguments carries every field of the incoming charge, so stored values
        // are not merged in as they are for users.
        chargeDao.update(charge.copy())
    } else {
        // With no stored row for the id, the incoming charge is inserted as given.
        chargeDao.insert(charge)
    }
}
