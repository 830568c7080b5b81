package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.ui.DataStore
import kotlinx.coroutines.flow.FlowCollector

class ChannelUiCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<DataStore<T>> {
    override suspend fun emit(value: DataStore<T>) {
        // Stores with null data are skipped, so only present values reach downstream.
        value.data?.let {
            collector.emit(it)
        }
    }
}
