/*
 * Wraps a MessageChat flow so that collecting it maps each message to channel config info through
 * ConvertingCollector, dropping messages without a user id.
 */
package com.braredor

import com.braredor.kmm.data.config.ChannelConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.MessageChat

class ConvertingFlow(private val flow: Flow<MessageChat>) : Flow<ChannelConfig.ChannelConfigInfo?> {
    override suspend fun collect(collector: FlowCollector<ChannelConfig.ChannelConfigInfo?>) {
        flow.collect(ConvertingCollector(collector))
    }
}
