package com.braredor.feature.payment.subscription.post.page.settle.button

import kotlinx.coroutines.flow.Flow

data class SettleButtonEventUI(
    val creditCardButtonEventUI: Flow<Any>,
    val subscriptionPaymentButtonEventUI: Flow<Any>
) {
    // The card button's clicks and the subscribe button's confirmations, as the settle page reads them.
    val clickFlow: Flow<Any> get() = creditCardButtonEventUI
    val confirmFlow: Flow<Any> get() = subscriptionPaymentButtonEventUI

    /**
     * Each Flow prints as an object reference here, never its emitted values.
     */
    override fun toString(): String {
        return "SubscriptionPostSettleButtonEventUI(creditCardButtonEventUI=$creditCardButtonEventUI,"+
                " subscriptionPaymentButtonEventUI=$subscriptionPaymentButtonEventUI)"
    }
}
