/*
 * Wraps a downstream collector and forwards each DataResource whose status is not LOADING,
 * dropping loading emissions.
 */
package com.braredor.kmm.feature.home.flows

import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Discard every LOADING status from a flow sequence
 */
class LoadingFilterCollector(private val collector: FlowCollector<DataResource>) : FlowCollector<DataResource> {

    override suspend fun emit(value: DataResource) {
        // Other statuses pass unchanged, in arrival order.
        if (value.status != DataResource.Status.LOADING) {
            collector.emit(value)
        }
    }
}
