/*
 * Maps each resource to its payment intent's credit card, one output per input; each collect runs
 * the source once through a new inner collector.
 */
package com.braredor.feature.payment.payment.post.settle

import app.fetch.DataResource
import app.model.CreditCard
import app.model.PaymentIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the payment intent's credit card, null included.
class SettleNestedFieldFlow(private val source: Flow<DataResource>) : Flow<CreditCard?> {

    override suspend fun collect(collector: FlowCollector<CreditCard?>) {
        source.collect(SettleNestedFieldFlowCollector(collector))
    }

    class SettleNestedFieldFlowCollector(private val collector: FlowCollector<CreditCard?>) : FlowCollector<DataResource> {

        override suspend fun emit(value: DataResource) {
            // Data that is not a PaymentIntent yields null rather than being dropped.
            collector.emit((value.data as? PaymentIntent)?.creditCard)
        }
    }
}
