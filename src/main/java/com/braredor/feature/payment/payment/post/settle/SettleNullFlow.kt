/*
 * Turns a resource flow into a null signal per upstream emission, keeping only count and timing;
 * each collect reruns the source.
 */
package com.braredor.feature.payment.payment.post.settle

import app.fetch.DataResource
import app.model.Sybebex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits null for every upstream value.
class SettleNullFlow(private val source: Flow<DataResource?>) : Flow<Nothing?> {

    override suspend fun collect(collector: FlowCollector<Nothing?>) {
        source.collect(SettleNullFlowCollector(collector))
    }

    class SettleNullFlowCollector(private val collector: FlowCollector<Nothing?>) : FlowCollector<DataResource?> {

        override suspend fun emit(value: DataResource?) {
            // The value is ignored, so null resources also produce a null.
            collector.emit(null)
        }
    }
}
