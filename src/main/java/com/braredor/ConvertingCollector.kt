package com.braredor

import com.braredor.kmm.data.config.ChannelConfig
import kotlinx.coroutines.flow.FlowCollector
import app.model.MessageChat

/**
 * Maps a chat message to its channel config info; messages without a user id are skipped.
 */
class ConvertingCollector(private val collector: FlowCollector<ChannelConfig.ChannelConfigInfo?>) : FlowCollector<MessageChat> {
    override suspend fun emit(value: MessageChat) {
        val info = value.userId?.let { userId ->
            ChannelConfig.ChannelConfigInfo(
                channelId     = value.channelId,
                userId        = userId,
                messagePendingId = value.frontId
            )
        }
        // Info is null only when userId is null, so those messages emit nothing and downstream
        // never receives null.
        if (info != null) collector.emit(info)
    }
}
