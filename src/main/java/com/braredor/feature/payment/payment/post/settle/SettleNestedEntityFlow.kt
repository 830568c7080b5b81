package com.braredor.feature.payment.payment.post.settle

import app.fetch.DataResource
import app.model.Sybebex
import app.model.PaymentIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the payment intent's sybebex, skipping values where it is missing.
class SettleNestedEntityFlow(private val source: Flow<DataResource>) : Flow<Sybebex> {

    override suspend fun collect(collector: FlowCollector<Sybebex>) {
        // Each collect call uses its own wrapper, so separate collectors share no state.
        source.collect(SettleNestedEntityFlowCollector(collector))
    }

    class SettleNestedEntityFlowCollector(private val collector: FlowCollector<Sybebex>) : FlowCollector<DataResource> {

        override suspend fun emit(value: DataResource) {
            // A null data or a null sybebex skips the emission entirely; the block runs only
            // when a sybebex is present.
            (value.data as? PaymentIntent)?.sybebex?.let {
                collector.emit(it)
            }
        }
    }
}
