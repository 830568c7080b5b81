/*
 * Drops every DataResource2 whose status is LOADING and forwards all others unchanged and in
 * order, so FilterNotLoadingFlow yields only non-loading results.
 */
package com.braredor.kmm.feature.channel.details

import app.fetch.DataResource
import app.fetch.DataResource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector used by [FilterNotLoadingFlow].
 */
class FilterNotLoadingCollector(
    private val collector: FlowCollector<DataResource2>,
) : FlowCollector<DataResource2> {

    override suspend fun emit(value: DataResource2) {
        if(value.status != DataResource.Status.LOADING){
            collector.emit(value)
        }

    }
}
