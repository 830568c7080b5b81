/*
 * Maps each payment intent to true only when its status equals the string "succeeded"; a null
 * intent gives false.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import kotlinx.coroutines.flow.FlowCollector
import app.model.PaymentIntent

class SucceededFlagCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<PaymentIntent?> {
    override suspend fun emit(value: PaymentIntent?) {
        downstream.emit(value?.status == "succeeded")
    }
}
