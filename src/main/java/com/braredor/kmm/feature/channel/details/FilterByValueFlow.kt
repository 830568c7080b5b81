package com.braredor.kmm.feature.channel.details

import app.model.MessageChat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] operator which filters given [Flow].
 *
 * Returns a flow containing only the messages of the current channel.
 *
 * @see [Flow.filter]
 */
class FilterByValueFlow(
    private val flow: Flow<MessageChat>,
    private val viewModel: ChannelDetailsViewModel,
) : Flow<MessageChat> {
    /**
     * Each collect call wraps a fresh collector, so the channel check runs once per message.
     */
    override suspend fun collect(collector: FlowCollector<MessageChat>) {
        flow.collect(FilterByValueCollector(collector, viewModel))
    }
}
