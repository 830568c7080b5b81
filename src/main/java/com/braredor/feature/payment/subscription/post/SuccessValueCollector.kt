/*
 * Forwards the status of each resource, dropping those whose status is null; any non-null status
 * passes.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

class SuccessValueCollector(
    private val downstream: FlowCollector<DataResource.Status>
) : FlowCollector<DataResource> {
    override suspend fun emit(value: DataResource) {
        // Reading status once into a local lets the null check narrow its type for emit.
        val status = value.status
        if (status != null) {
            downstream.emit(status)
        }
    }
}
