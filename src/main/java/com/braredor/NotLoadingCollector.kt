/*
 * Drops data resources whose status is LOADING and forwards every other status downstream
 * unchanged.
 */
package com.braredor

import com.braredor.kmm.data.config.ChannelConfig
import app.fetch.DataResource
import app.fetch.DataResource as Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector with loading filter
 */
class NotLoadingCollector(private val collector: FlowCollector<DataResource?>) : FlowCollector<DataResource?> {
    override suspend fun emit(value: DataResource?) {
        // A null value throws a NullPointerException here rather than being forwarded.
        if (value!!.status != Resource.Status.LOADING) {
            collector.emit(value)
        }
    }
}
