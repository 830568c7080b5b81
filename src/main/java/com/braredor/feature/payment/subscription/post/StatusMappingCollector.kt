/*
 * Replaces each resource with its status, one for one; a null resource becomes a null status.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

class StatusMappingCollector(
    private val downstream: FlowCollector<DataResource.Status?>
) : FlowCollector<DataResource?> {
    override suspend fun emit(value: DataResource?) {
        downstream.emit(value?.status)
    }
}
