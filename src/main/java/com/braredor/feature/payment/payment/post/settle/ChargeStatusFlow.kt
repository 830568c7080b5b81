/*
 * Adapts a flow of DataResource values into a flow carrying only each value's status.
 */
package com.braredor.feature.payment.payment.post.settle

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChargeStatusFlow(
    private val source: Flow<DataResource>
) : Flow<DataResource.Status> {
    override suspend fun collect(collector: FlowCollector<DataResource.Status>) {
        // Each collect re-collects source and emits one status per item, in the same order.
        source.collect {
            val status = it.status
            collector.emit(status)
        }
    }
}
