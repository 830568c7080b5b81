/*
 * Presents a nullable resource flow as a flow of their statuses by routing each value through
 * StatusMappingCollector.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusMappingFlow(
    private val upstream: Flow<DataResource?>
) : Flow<DataResource.Status?> {
    override suspend fun collect(collector: FlowCollector<DataResource.Status?>) {
        // Nulls are kept, so the output has exactly one value per upstream value.
        upstream.collect(StatusMappingCollector(collector))
    }
}
