/*
 * Maps a message flow to channel config infos. On collection, ChannelInfoCollector builds and
 * emits one per message, but only when that message's user id is non-null.
 */
package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.data.config.ChannelConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.MessageChat

class ChannelInfoFlow(private val source: Flow<MessageChat>) : Flow<ChannelConfig.ChannelConfigInfo?> {
    override suspend fun collect(collector: FlowCollector<ChannelConfig.ChannelConfigInfo?>) {
        source.collect(ChannelInfoCollector(collector))
    }
}
