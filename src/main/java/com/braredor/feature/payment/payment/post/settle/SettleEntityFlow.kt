/*
 * Narrows a flow of nullable resources to the sybebex values they carry; each collect runs the
 * source once through a new inner collector, keeping upstream order.
 */
package com.braredor.feature.payment.payment.post.settle

import app.fetch.DataResource
import app.model.Sybebex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the resource's data, skipping null resources and null data.
class SettleEntityFlow(private val source: Flow<DataResource?>) : Flow<Sybebex> {

    override suspend fun collect(collector: FlowCollector<Sybebex>) {
        source.collect(SettleEntityFlowCollector(collector))
    }

    class SettleEntityFlowCollector(private val collector: FlowCollector<Sybebex>) : FlowCollector<DataResource?> {

        override suspend fun emit(value: DataResource?) {
            // Data that is not a Sybebex casts to null and is dropped.
            val entityOrNull = value?.data as? Sybebex
            if (entityOrNull != null) collector.emit(entityOrNull)
        }
    }
}
