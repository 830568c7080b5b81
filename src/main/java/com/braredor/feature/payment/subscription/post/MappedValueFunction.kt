/*
 * Returns the payment intent's id, or null when there is no payment; the Unit argument is ignored.
 */
package com.braredor.feature.payment.subscription.post

import app.model.PaymentIntent

internal class MappedValueFunction {

    suspend operator fun invoke(
        primary: Unit,
        payment: PaymentIntent?
    ): Int? =
        payment?.id
}
