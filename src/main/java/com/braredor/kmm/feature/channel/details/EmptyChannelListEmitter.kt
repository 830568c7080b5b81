/*
 * Emits one empty message list into the collector and makes no other emissions.
 */
package com.braredor.kmm.feature.channel.details

import kotlinx.coroutines.flow.FlowCollector
import app.model.MessageChat

internal class EmptyChannelListEmitter {
    suspend operator fun invoke(collector: FlowCollector<List<MessageChat>>) {
        collector.emit(emptyList())
    }
}
