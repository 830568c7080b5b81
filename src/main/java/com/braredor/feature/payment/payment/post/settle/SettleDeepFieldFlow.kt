/*
 * Maps each resource from the source to its sybebex's parent user, dropping any value without one;
 * each collect call runs the source once through a new inner collector.
 */
package com.braredor.feature.payment.payment.post.settle

import app.fetch.DataResource
import app.model.Sybebex
import app.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the sybebex's parent, skipping values where it is missing.
class SettleDeepFieldFlow(private val source: Flow<DataResource?>) : Flow<User> {

    override suspend fun collect(collector: FlowCollector<User>) {
        source.collect(SettleDeepFieldFlowCollector(collector))
    }

    class SettleDeepFieldFlowCollector(private val collector: FlowCollector<User>) : FlowCollector<DataResource?> {

        override suspend fun emit(value: DataResource?) {
            // The safe cast turns data of another type into null, so it is skipped too.
            val entityOrNull = value?.data as? Sybebex
            val parent = entityOrNull?.parent
            if (parent != null) collector.emit(parent)
        }
    }
}
