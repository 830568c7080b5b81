/*
 * Writes a fetched payment intent into the local store, together with the nested objects its
 * expand request asked for. The extension function first walks the distinct expands once. Sybebex,
 * credit card, discount and subscription expands hand the nested object to their own savers, and
 * the remaining listed expand kinds go to checkSupported. It then inserts the intent, or updates
 * the stored row while keeping stored relation ids for relations the request did not expand. The
 * object exposes the same call in the argument order the payment intent savers use.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard.checkSupported
import app.dao.DaoProvider
import app.expand.AbuseExpand
import app.expand.AccessExpand
import app.expand.AddressExpand
import app.expand.AffinityApplicationExpand
import app.expand.AffinitySybebexExpand
import app.expand.AffinityUserExpand
import app.expand.ApplicationExpand
import app.expand.ApplicationIntentExpand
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
import app.history.count.PropertyHistoryCountToggle
import app.model.PaymentIntent
import com.braredor.kmm.db.update.ExpandedViewUpserter.upsert

fun DaoProvider.upsertSybebexDayDetails(paymentIntent: PaymentIntent?, expands: PaymentIntentExpand) {
    // A null intent returns before any nested save or store lookup, so nothing is written.
    if (paymentIntent == null) return

    val dao = paymentIntentDao
    val id = paymentIntent.id
    // distinct() drops equal expands, so an expand repeated in the request saves its nested object
    // only once; the nested saves all run before the intent row is read or written.
    for (expand in expands.expands.distinct()) {
        when (expand) {
            is SybebexExpand -> upsertSybebex(paymentIntent.sybebex, expand)
            is CreditCardExpand -> upsert(paymentIntent.creditCard, expand)
            is DiscountExpand -> saveWithExpands(paymentIntent.discount, expand)
            is SubscriptionExpand -> upsertWithExpandsAndChildren(paymentIntent.subscription, expand)
            is AbuseExpand, is AccessExpand, is AddressExpand,
            is AffinityApplicationExpand, is AffinitySybebexExpand, is AffinityUserExpand,
            is ApplicationExpand, is ApplicationIntentExpand, is SybebexActionExpand,
            is SybebexViewExpand, is BadgeExpand, is BadgeItemExpand, is BadgeTrustExpand,
            is BankAccountExpand, is CardExpand, is ChannelExpand, is ChargeExpand, is CharterExpand,
            is ChildExpand, is CommunityActionExpand, is CompanyExpand, is ControlPanelExpand,
            is DevicesExpand, is EmployeeExpand, is FavoriteBabysitterExpand, is FrontSourceExpand,
            is KycExpand, is MessageChatExpand, is MessagePendingExpand, is PayDayExpand,
            is PayWeekExpand, is PaymentIntentExpand, is PictureExpand, is PlaceExpand, is PlanExpand,
            is ReviewExpand, is RoleExpand, is UserAroundExpand, is UserExpand, is WeekDayExpand ->
                checkSupported(expand)
        }
    }
    // The lookup by id picks between update and insert; a missing row means the fetched intent is
    // stored exactly as received.
    val existing = dao.findById(id)
    if (existing != null) {
        // A relation that was not expanded keeps the value already stored.
        val sybebexId = (if (expands.expands.none { it is SybebexExpand }) existing else paymentIntent).sybebexId
        // Example: with only a SybebexExpand requested, sybebexId comes from the payload while
        // creditCardId, discountId and subscriptionId stay as stored, even if the payload carries
        // null for them.
        val creditCardId = (if (expands.expands.none { it is CreditCardExpand }) existing else paymentIntent).creditCardId
        val discountId = (if (expands.expands.none { it is DiscountExpand }) existing else paymentIntent).discountId
        val subscriptionId = (if (expands.expands.none { it is SubscriptionExpand }) existing else paymentIntent).subscriptionId
        // payoutEtaAt follows the same rule, but it is keyed on a PropertyHistoryCountToggle in
        // the expand list rather than on a relation expand.
        val payoutEtaAt = (if (expands.expands.none { it is PropertyHistoryCountToggle }) existing else paymentIntent).payoutEtaAt
        // Every other field comes from the fetched intent; only the five values chosen above
        // replace the payload's own.
        dao.update(
            paymentIntent.copy(
                sybebexId = sybebexId,
                creditCardId = creditCardId,
                discountId = discountId,
                subscriptionId = subscriptionId,
                payoutEtaAt = payoutEtaAt,
            )
        )
    } else {
        // On first insert there is no stored row to fall back on, so unexpanded relation ids are
        // saved with whatever the payload holds.
        dao.insert(paymentIntent)
    }
}

/** The call form the payment intent savers use: the fetched details, the request's expand and the provider. */
object SybebexDayDetailsUpserts {
    /**
     * A null details value passes the nullable cast and makes the upsert return early; a non-null
     * value of another type makes the cast throw.
     */
    fun upsertSybebexDayDetails(sybebexDetails: Any?, expand: PaymentIntentExpand, daoProvider: DaoProvider) =
        daoProvider.upsertSybebexDayDetails(sybebexDetails as PaymentIntent?, expand)
}
