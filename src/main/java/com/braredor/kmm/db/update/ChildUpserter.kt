/*
 * Saves a fetched subscription and the records its request expanded. Plan and payment intent
 * expands write their nested records first, and every other listed expand goes to
 * ExpandGuard.checkSupported. The subscription row is then inserted, or merged into the stored
 * one. ChildUpserter wraps the same call in a non-extension form that takes the DaoProvider as an
 * argument.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.*
import app.history.count.PropertyHistoryCountClose
import app.model.Subscription

/**
 * The expand list is read twice: once to dispatch nested writes, and again when merging into an
 * existing row.
 */
fun DaoProvider.upsertWithExpandsAndChildren(subscription: Subscription?, expands: SubscriptionExpand) {
    // A null subscription returns before any nested or row write.
    if (subscription == null) return

    val subscriptions = subscriptionDao
    val id = subscription.id

    expands.expands.filterNotNull().forEach { expand ->
        when (expand) {
            is PlanExpand -> with(IntKeyUpserter) { upsert(subscription.plan, expand) }

            is PaymentIntentExpand ->
                upsertSybebexDayDetails(subscription.paymentIntent, expand)

            is AbuseExpand,
            is AccessExpand,
            is AddressExpand,
            is AffinityApplicationExpand,
            is AffinitySybebexExpand,
            is AffinityUserExpand,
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
            is CompanyExpand,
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
            is PictureExpand,
            is PlaceExpand,
            is Attribute,
            is ReviewExpand,
            is RoleExpand,
            is SubscriptionExpand,
            is WeekDayExpand,
            is UserExpand,
            is UserAroundExpand -> ExpandGuard.checkSupported(expand)
        }
    }

    // When a row exists, stripeStatus comes from the incoming object only if the expand list holds
    // a PropertyHistoryCountClose. Likewise, paymentIntentId comes from it only if the list holds
    // a PaymentIntentExpand. All other fields come from the incoming copy. For example, with only
    // a PlanExpand requested, both fields keep their stored values.
    val existing = subscriptions.find(id)
    if (existing != null) {
        // Fields whose expand was not requested keep the stored value
        subscriptions.updateRecord(
            obj =
                subscription.copy(
                    stripeStatus = if (expands.expands.any { it is PropertyHistoryCountClose }) subscription.stripeStatus else existing.stripeStatus,
                    paymentIntentId = if (expands.expands.any { it is PaymentIntentExpand }) subscription.paymentIntentId else existing.paymentIntentId,
                ),
        )
    } else {
        // A new row is inserted exactly as fetched, with no fields taken from elsewhere.
        subscriptions.insertRecord(subscription)
    }
}

/** The call form the subscription savers use: the provider, the fetched subscription and the request's expand. */
object ChildUpserter {
    fun upsertWithExpandsAndChildren(daoProvider: DaoProvider, child: Subscription?, expand: SubscriptionExpand) =
        daoProvider.upsertWithExpandsAndChildren(child, expand)
}
