/*
 * Same check as FilterByCodeCollector but on MessagePendingPostParams requests: forwards a
 * DataResource2 only when channelId equals viewModel.unreadCount.value and userId equals the user
 * manager's id.
 */
package com.braredor.kmm.feature.channel.details

import app.fetch.DataResource2
import com.braredor.kmm.data.config.ChannelConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector used by [FilterByCodePairFlow].
 */
class FilterByCodePairCollector(
    private val collector: FlowCollector<DataResource2>,
    private val viewModel: ChannelDetailsViewModel,
) : FlowCollector<DataResource2> {

    override suspend fun emit(value: DataResource2) {

        // A request of any other type throws ClassCastException here and ends collection.
        val it = value.request as ChannelConfig.MessagePendingPostParams
        // A missing channel or user id drops the element.
        if (it.channelId != viewModel.unreadCount.value) return
        if (it.userId != viewModel.userBasicManager.getUserId()) return

        collector.emit(value)
    }
}
