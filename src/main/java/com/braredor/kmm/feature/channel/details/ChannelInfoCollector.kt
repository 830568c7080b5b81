package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.data.config.ChannelConfig
import kotlinx.coroutines.flow.FlowCollector
import app.model.MessageChat

class ChannelInfoCollector(private val collector: FlowCollector<ChannelConfig.ChannelConfigInfo?>) : FlowCollector<MessageChat> {
    // Emits a config info only for messages that carry a user id
    override suspend fun emit(value: MessageChat) {
        value.let { m ->
            m.userId?.let {
                ChannelConfig.ChannelConfigInfo(m.channelId, m.userId, m.frontId)
            }
        }?.let {
            // A message with a null userId emits nothing rather than null, even though the
            // collector accepts null values.
            collector.emit(it)
        }
    }
}
