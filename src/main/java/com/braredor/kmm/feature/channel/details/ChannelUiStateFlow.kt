/*
 * Wraps a data store flow as a flow of nullable T using ChannelUiStateCollector. Although the type
 * allows null, no null value ever reaches the collector.
 */
package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.ui.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelUiStateFlow<T>(private val source: Flow<DataStore>) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        source.collect(ChannelUiStateCollector(collector))
    }
}
