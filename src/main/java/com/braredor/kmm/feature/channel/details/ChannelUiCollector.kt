/*
 * Forwards a data store's non-null data to the collector after an unchecked cast to T. A store
 * with null data emits nothing.
 */
package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.ui.DataStore
import kotlinx.coroutines.flow.FlowCollector

class ChannelUiCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<DataStore> {
    override suspend fun emit(value: DataStore) {
        value.data?.let {
            collector.emit(it as T)
        }
    }
}
