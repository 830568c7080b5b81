/*
 * Maps each resource to its data as a sybebex, one output per input; each collect call runs the
 * source once through a new inner collector.
 */
package com.braredor.feature.payment.payment.post.settle

import app.fetch.DataResource
import app.model.Sybebex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the resource's data, null included.
class SettleValueFlow(private val source: Flow<DataResource>) : Flow<Sybebex?> {

    override suspend fun collect(collector: FlowCollector<Sybebex?>) {
        source.collect(SettleValueFlowCollector(collector))
    }

    class SettleValueFlowCollector(private val collector: FlowCollector<Sybebex?>) : FlowCollector<DataResource> {

        override suspend fun emit(value: DataResource) {
            // Data of another type casts to null and is still emitted.
            collector.emit(value.data as? Sybebex)
        }
    }
}
