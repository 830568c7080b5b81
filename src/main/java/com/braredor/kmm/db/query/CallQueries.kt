/*
 * Loads one subscription by id and fills in only the related objects that the request's expand
 * asks for. The extension function fetches the base record and walks the expand list once. It
 * resolves a plan through loadByIdWithList and a payment intent through queryBabysitterDetails,
 * and passes every other expand kind to ExpandGuard.checkSupported. It then returns a copy that
 * carries the resolved parts, and CallQueries wraps it in a plain call that takes the provider as
 * its first argument.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.*

fun DaoProvider.queryCall(
    id: Int?,
    expands: SubscriptionExpand
): Subscription? {
    // A null id returns null before any DAO lookup, and an id with no stored row also yields null
    // on the next line.
    if (id == null) return null
    val out = subscriptionDao().find(id) ?: return null
    var plan: Plan? = null
    var paymentIntent: PaymentIntent? = null
    // If the same expand kind appears twice, the later entry's result overwrites the earlier one.
    expands.expands.toList().forEach { expand ->
        when (expand) {
            is PlanExpand -> plan = loadByIdWithList(out.planId, expand)
            is PaymentIntentExpand -> paymentIntent =
                queryBabysitterDetails(out.paymentIntentId, expand)

            // Expands this query does not resolve.
            is EmployeeExpand,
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
            is BadgeTrustExpand,
            is BadgeItemExpand,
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
            is FavoriteBabysitterExpand,
            is MessageChatExpand,
            is FrontSourceExpand,
            is KycExpand,
            is MessagePendingExpand,
            is PayDayExpand,
            is PayWeekExpand,
            is PictureExpand,
            is PlaceExpand,
            is ReviewExpand,
            is RoleExpand,
            is SubscriptionExpand,
            is UserAroundExpand,
            is UserExpand,
            is WeekDayExpand,
            is Attribute -> ExpandGuard.checkSupported(expand)
        }
    }
    // Both fields are always set, so a plan or payment intent that the stored record already held
    // becomes null unless its expand was requested.
    return out.copy(
        plan = plan,
        paymentIntent = paymentIntent
    )
}

/** The call form the subscription getters use: the provider, the id and the request's expand. */
object CallQueries {
    /**
     * Delegates straight to the extension function, keeping the same id and expand.
     */
    fun queryCall(daoProvider: DaoProvider, id: Int?, expand: SubscriptionExpand): Subscription? =
        daoProvider.queryCall(id, expand)
}
