package com.braredor.feature.payment.subscription.post.page.settle.button

import kotlinx.coroutines.flow.Flow

data class SettleButtonEventUI(
    val creditCardButtonEventUI: Flow<Any>,
    val subscriptionPaymentButtonEventUI: Flow<Any>
) {
    /**
     * Each Flow prints as an object reference here, never its emitted values.
     */
    override fun toString(): String {
        return "SubscriptionPostSettleButtonEventUI(creditCardButtonEventUI=$creditCardButtonEventUI,"+
                " subscriptionPaymentButtonEventUI=$subscriptionPaymentButtonEventUI)"
    }
}
