/*
 * Passes a store's non-null data to a collector typed for nullable T, after an unchecked cast. A
 * store with null data emits nothing.
 */
package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.ui.DataStore
import kotlinx.coroutines.flow.FlowCollector

class ChannelUiStateCollector<T>(private val collector: FlowCollector<T?>) : FlowCollector<DataStore> {
    override suspend fun emit(value: DataStore) {
        value.data?.let {
            collector.emit(it as T)
        }
    }
}
