/*
 * Passes downstream only data resources whose request is a GetAllFromChannelIdAndUserIdParam for
 * the view model's current channel and current user.
 */
package com.braredor

import com.braredor.kmm.data.config.ChannelConfig
import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for data matching filter: passes on only results for the current channel and user
 */
class MatchingCollector(
    private val collector: FlowCollector<DataResource>,
    private val viewModel: ChannelDetailsViewModel
) : FlowCollector<DataResource> {
    override suspend fun emit(value: DataResource) {
        val id = (value.request as? ChannelConfig.GetAllFromChannelIdAndUserIdParam)?.channelId
        val channelId = viewModel.channelIdState.value
        // A null current channel id, or a request of another type (which leaves id null), rejects
        // the value.
        val matches = if (channelId != null && id == channelId) {
            val userId = (value.request as? ChannelConfig.GetAllFromChannelIdAndUserIdParam)?.userId
            val currentUserId = viewModel.userBasicManager.userId
            // Both ids must match, and a null current user id rejects the value even when the
            // request's user id is also null.
            currentUserId != null && userId == currentUserId
        } else {
            false
        }
        if (matches) {
            collector.emit(value)
        }
    }
}
