/*
 * Passes on the status of every resource, including null statuses, without filtering anything.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

class StatusValueCollector(
    private val downstream: FlowCollector<DataResource.Status?>
) : FlowCollector<DataResource> {
    override suspend fun emit(value: DataResource) {
        downstream.emit(value.status)
    }
}
