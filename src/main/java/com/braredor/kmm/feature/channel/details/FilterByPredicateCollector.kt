/*
 * Forwards a DataResource2 only when its GetChannelParams request lists viewModel.getChannelId
 * among its channelIds; any other element is dropped without notice.
 */
package com.braredor.kmm.feature.channel.details

import app.fetch.DataResource2
import com.braredor.kmm.data.config.AppConfig2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector used by [FilterByPredicateFlow].
 */
class FilterByPredicateCollector(
    private val collector: FlowCollector<DataResource2>,
    private val viewModel: ChannelDetailsViewModel,
) : FlowCollector<DataResource2> {

    override suspend fun emit(value: DataResource2) {
        // A request of another type throws ClassCastException here.
        val channelParams: AppConfig2.GetChannelParams = value.request as AppConfig2.GetChannelParams
        if (channelParams.channelIds.contains(viewModel.getChannelId)) {
            collector.emit(value)
        }
    }
}
