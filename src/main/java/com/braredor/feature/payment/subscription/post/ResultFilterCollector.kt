package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

class ResultFilterCollector(
    private val downstream: FlowCollector<DataResource?>
) : FlowCollector<DataResource?> {
    /**
     * Null values also go through accept, which alone decides whether null reaches downstream.
     */
    override suspend fun emit(value: DataResource?) {
        // only values accepted by the resource's check are passed on
        if (DataResource.ActionChecks.accept(value)) {
            downstream.emit(value)
        }
    }
}
