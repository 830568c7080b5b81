package com.braredor

import androidx.lifecycle.ViewModel
import com.braredor.kmm.data.config.ChannelConfig
import app.dialog7.DialogAction
import app.fetch.DataResource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.MessageChat

class ChannelDetailsViewModel(
    private val userBasicManager: UserBasicManager,
) : ViewModel() {

    data class ChannelActions(val road: DialogAction.ChannelDetailsDialog)

    class MatchingRoadFlow(
        private val upstream: Flow<DataResource2<*>>,
        private val viewModel: ChannelDetailsViewModel
    ) : Flow<DataResource2<*>> {
        override suspend fun collect(collector: FlowCollector<DataResource2<*>>) {
            upstream.collect(MatchingRoadCollector(collector, viewModel))
        }

        // Forwards only pending posts of the current channel made by the current user.
        class MatchingRoadCollector(
            private val collector: FlowCollector<DataResource2<*>>,
            private val viewModel: ChannelDetailsViewModel
        ) : FlowCollector<DataResource2<*>> {
            override suspend fun emit(value: DataResource2<*>) {
                // The cast throws on any other request type, so upstream must carry only
                // pending-post resources.
                val request = value.request as ChannelConfig.MessagePendingPostParams
                // Channel and user are read on each emission, so a channel change applies to later
                // values; non-matching values are dropped, not buffered.
                if (request.channelId == viewModel.channelIdState.value && request.userId == viewModel.userBasicManager.currentUserId()) {
                    collector.emit(value)
                }
            }
        }
    }

    class MatchingIdFlow(
        private val upstream: Flow<MessageChat>,
        private val viewModel: ChannelDetailsViewModel
    ) : Flow<MessageChat> {
        override suspend fun collect(collector: FlowCollector<MessageChat>) {
            // Each collect wraps the collector anew, so every collector gets its own filter.
            upstream.collect(MatchingIdCollector(collector, viewModel))
        }

        class MatchingIdCollector(
            private val collector: FlowCollector<MessageChat>,
            private val viewModel: ChannelDetailsViewModel
        ) : FlowCollector<MessageChat> {
            override suspend fun emit(value: MessageChat) {
                // Messages from other channels are dropped silently.
                if (value.channelId == viewModel.channelIdState.value) {
                    collector.emit(value)
                }
            }
        }
    }

    class ForwardingFlow2<T>(
        private val upstream: Flow<T>
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            upstream.collect(NotLoadingCollector(collector))
        }
    }
}
