/*
 * Exposes a resource flow as a string flow. Each collection runs the source through
 * ChannelIdCollector, so only non-null string data arrives.
 */
package com.braredor.kmm.feature.channel.details

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelIdFlow(private val source: Flow<DataResource>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ChannelIdCollector(collector))
    }
}
