package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.ui.DataStore
import kotlinx.coroutines.flow.FlowCollector

class ChannelUiStateCollector<T>(private val collector: FlowCollector<T?>) : FlowCollector<DataStore<T>> {
    override suspend fun emit(value: DataStore<T>) {
        // The collector accepts null, but stores with null data are skipped, never forwarded.
        value.data?.let {
            collector.emit(it)
        }
    }
}
