/*
 * Loads a payment intent row by id and attaches only the relations named in its expand list. The
 * row comes from paymentIntentDao. Each recognised expand then runs its own lookup, keyed by an id
 * field of that row, and the results are written back through copy. The sybebex expand calls
 * querySybebex, which can call back into this function for its last payment intent. How deep that
 * nesting goes therefore depends only on how deeply the caller nests the expands.
 */
package com.braredor.kmm.db.query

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
import model.Babysitting
import app.model.CreditCard
import app.model.Discount
import app.model.PaymentIntent
import app.model.Subscription

/**
 * Despite its name, this loads a PaymentIntent by id. A null id or a missing row gives null. Only
 * sybebex, credit card, discount and subscription can be expanded.
 */
fun DaoProvider.queryBabysitterDetails(
    id: Int?,
    expands: PaymentIntentExpand,
): PaymentIntent? =
    if (id != null) {
        // The DAO is reached only for a non-null id. When no row is found, the else branch below
        // returns without running any expand lookup.
        val foundItem = paymentIntentDao.findById(id)
        if (foundItem != null) {
            // Each relation starts null and stays null unless a matching expand appears in the
            // list, so an empty expand list returns the row with all four relations set to null.
            var sybebex: Babysitting? = null
            var creditCard: CreditCard? = null
            var discount: Discount? = null
            var subscription: Subscription? = null
            // Null entries are dropped first. If the same expand type appears twice, both lookups
            // run and the later one overwrites the earlier value.
            for (expand in expands.expands.filterNotNull())
                // Only the runtime type of each expand picks the branch. Every other listed type,
                // PaymentIntentExpand itself included, is handed to ExpandGuard.checkSupported and
                // fills no field.
                when (expand) {
                    is SybebexExpand ->
                        sybebex =
                            querySybebex(foundItem.sybebexId, expand)
                    is CreditCardExpand ->
                        creditCard =
                            loadExpanded(foundItem.creditCardId, expand)
                    is DiscountExpand ->
                        discount =
                            findExpanded(foundItem.discountId, expand)
                    is SubscriptionExpand ->
                        subscription =
                            queryCall(foundItem.subscriptionId, expand)
                    is AbuseExpand,
                    is AccessExpand,
                    is AddressExpand,
                    is AffinityApplicationExpand,
                    is AffinitySybebexExpand,
                    is AffinityUserExpand,
                    is ApplicationExpand,
                    is ApplicationIntentExpand,
                    is SybebexActionExpand,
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
                    is DevicesExpand,
                    is EmployeeExpand,
                    is FavoriteBabysitterExpand,
                    is FrontSourceExpand,
                    is KycExpand,
                    is MessageChatExpand,
                    is MessagePendingExpand,
                    is PayDayExpand,
                    is PayWeekExpand,
                    is PaymentIntentExpand,
                    is PictureExpand,
                    is PlaceExpand,
                    is PlanExpand,
                    is Attribute,
                    is ReviewExpand,
                    is RoleExpand,
                    is UserAroundExpand,
                    is UserExpand,
                    is WeekDayExpand,
                    -> ExpandGuard.checkSupported(expand)
                }
            // copy sets all four relation fields from the locals. Any value the DAO row already
            // held in one of them is replaced, with null when that relation was not expanded.
            foundItem.copy(
                sybebex = sybebex,
                creditCard = creditCard,
                discount = discount,
                subscription = subscription
            )
        } else {
            null
        }
    } else {
        // The id check comes first, so a null id never reaches paymentIntentDao.
        null
    }
