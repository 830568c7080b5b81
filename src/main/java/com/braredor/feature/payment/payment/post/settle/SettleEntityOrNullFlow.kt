/*
 * Filters a flow of nullable resources down to their sybebex payloads, so downstream sees only
 * non-null values; each collect call starts the source again with a new inner collector.
 */
package com.braredor.feature.payment.payment.post.settle

import app.fetch.DataResource
import app.model.Sybebex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the resource's data, skipping null resources and null data.
class SettleEntityOrNullFlow(private val source: Flow<DataResource?>) : Flow<Sybebex> {

    override suspend fun collect(collector: FlowCollector<Sybebex>) {
        source.collect(SettleEntityOrNullFlowCollector(collector))
    }

    class SettleEntityOrNullFlowCollector(private val collector: FlowCollector<Sybebex>) : FlowCollector<DataResource?> {

        override suspend fun emit(value: DataResource?) {
            // Wrongly typed data fails the safe cast and is skipped like null.
            val entityOrNull = value?.data as? Sybebex
            if (entityOrNull != null) collector.emit(entityOrNull)
        }
    }
}
