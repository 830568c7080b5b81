package com.braredor.kmm.feature.channel.details

import fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

class ChannelKeyCollector(private val collector: FlowCollector<String>) : FlowCollector<DataResource<String>> {
    override suspend fun emit(value: DataResource<String>) {
        // Resources with null data are skipped, so only present keys reach downstream.
        value.data?.let {
            collector.emit(it)
        }
    }
}
