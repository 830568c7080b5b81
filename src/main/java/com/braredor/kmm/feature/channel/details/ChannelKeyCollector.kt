package com.braredor.kmm.feature.channel.details

import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

class ChannelKeyCollector(private val collector: FlowCollector<String>) : FlowCollector<DataResource> {
    override suspend fun emit(value: DataResource) {
        // Resources with null data are skipped, so only present keys reach downstream.
        value.data?.let {
            collector.emit(it)
        }
    }
}
