/*
 * Presents a data store flow as a flow of T. Each collection runs the source through
 * ChannelUiCollector, which skips stores whose data is null.
 */
package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.ui.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelUiFlow<T>(private val source: Flow<DataStore>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(ChannelUiCollector(collector))
    }
}
