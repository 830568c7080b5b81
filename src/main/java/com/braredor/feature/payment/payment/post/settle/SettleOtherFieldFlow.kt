/*
 * Maps a flow of nullable payment intents to their discounts, one output per input; each collect
 * call runs the source once through a new inner collector.
 */
package com.braredor.feature.payment.payment.post.settle

import model.Discount
import app.model.PaymentIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the payment intent's discount, null included.
class SettleOtherFieldFlow(private val source: Flow<PaymentIntent?>) : Flow<Discount?> {

    override suspend fun collect(collector: FlowCollector<Discount?>) {
        source.collect(SettleOtherFieldFlowCollector(collector))
    }

    class SettleOtherFieldFlowCollector(private val collector: FlowCollector<Discount?>) : FlowCollector<PaymentIntent?> {

        override suspend fun emit(value: PaymentIntent?) {
            // A null intent emits null instead of being skipped.
            collector.emit(value?.discount)
        }
    }
}
