package com.braredor

import com.braredor.kmm.data.config.ChannelConfig
import app.fetch.DataResource
import fetch.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector with loading filter
 */
class NotLoadingCollector(private val collector: FlowCollector<DataResource<ChannelConfig.GetAllFromChannelIdAndUserIdParam>?>) : FlowCollector<DataResource<ChannelConfig.GetAllFromChannelIdAndUserIdParam>?> {
    override suspend fun emit(value: DataResource<ChannelConfig.GetAllFromChannelIdAndUserIdParam>?) {
        // Only LOADING is dropped, and a value with any other status passes through unchanged.
        if (value!!.status != Resource.Status.LOADING) {
            collector.emit(value)
        }
    }
}
