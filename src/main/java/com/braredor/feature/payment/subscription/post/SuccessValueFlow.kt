/*
 * Turns a resource flow into a non-null status flow by collecting the upstream through
 * SuccessValueCollector.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessValueFlow(
    private val upstream: Flow<DataResource>
) : Flow<DataResource.Status> {
    override suspend fun collect(collector: FlowCollector<DataResource.Status>) {
        // Resources with a null status produce no downstream emission.
        upstream.collect(SuccessValueCollector(collector))
    }
}
