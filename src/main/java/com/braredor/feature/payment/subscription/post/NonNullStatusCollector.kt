/*
 * Forwards the status of each resource downstream but drops resources whose status is null.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

class NonNullStatusCollector(
    private val downstream: FlowCollector<DataResource.Status>
) : FlowCollector<DataResource> {
    override suspend fun emit(value: DataResource) {
        val status = value.status
        // Reading status once into a local lets the null check narrow its type for emit.
        if (status != null) {
            downstream.emit(status)
        }
    }
}
