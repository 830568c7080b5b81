package com.braredor.kmm.feature.channel.details

import app.model.MessageChat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector used by [FilterByValueFlow].
 */
class FilterByValueCollector(
    private val collector: FlowCollector<MessageChat>,
    private val viewModel: ChannelDetailsViewModel,
) : FlowCollector<MessageChat> {

    /**
     * Compares against the value held at emit time, so a later change affects only later messages.
     */
    override suspend fun emit(value: MessageChat) {
        // A missing channel id drops the element.
        if (value.channelId != viewModel.unreadCount.value) return

        collector.emit(value)
    }
}
