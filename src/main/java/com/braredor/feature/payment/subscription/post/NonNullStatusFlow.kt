/*
 * Presents a resource flow as a flow of non-null statuses by collecting the upstream through
 * NonNullStatusCollector.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullStatusFlow(
    private val upstream: Flow<DataResource>
) : Flow<DataResource.Status> {
    override suspend fun collect(collector: FlowCollector<DataResource.Status>) {
        // Resources with a null status produce no downstream emission.
        upstream.collect(NonNullStatusCollector(collector))
    }
}
