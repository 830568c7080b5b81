/*
 * Turns a resource flow into a nullable status flow by collecting the upstream through
 * StatusValueCollector.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusValueFlow(
    private val upstream: Flow<DataResource>
) : Flow<DataResource.Status?> {
    override suspend fun collect(collector: FlowCollector<DataResource.Status?>) {
        // Each collect call collects the upstream once, through a fresh collector.
        upstream.collect(StatusValueCollector(collector))
    }
}
