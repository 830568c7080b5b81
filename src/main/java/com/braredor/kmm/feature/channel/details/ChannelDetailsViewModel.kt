package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.data.config.ChannelConfig
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.ui.DataStore
import app.fetch.DataResource
import fetch.ResourceStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.Channel
import app.model.MessagePending
import app.channel.details.ChannelDetailsFactory

class ChannelDetailsViewModel {

    // Maps each channel resource to its UI state.
    class ChannelUiFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {

        class ChannelUiCollector(
            private val collector: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A value that is not a DataResource throws ClassCastException here and ends the
                // collection.
                value as DataResource<*>
                collector.emit(
                    DataStore(
                        value.data,
                        ResourceStatus.from(value.status),
                        value.error()?.type,
                        value.request,
                    ),
                )
            }
        }

        /**
         * Each collection wraps a new collector around the upstream, so every collector starts its
         * own upstream collection.
         */
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ChannelUiCollector(collector))
        }
    }

    // Maps each resource to a UI state holding the pending message built from its request.
    class ChannelItemFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {

        class ChannelItemCollector(
            private val collector: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                value as DataResource<*>
                collector.emit(
                    DataStore(
                        MessagePending.create(
                            (value.request as ChannelConfig.ChannelConfigInfo).pendingId,
                        ),
                        ResourceStatus.from(value.status),
                        value.error()?.type,
                        value.request,
                    ),
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ChannelItemCollector(collector))
        }
    }

    // Emits the channel's unread message count, zero when unknown.
    class CountFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {

        class CountCollector(
            private val collector: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null unread count is emitted as 0, so collectors always receive a number.
                collector.emit((value as Channel).nbUnreadMessages ?: 0)
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(CountCollector(collector))
        }
    }

    // Keeps only the pending messages of the selected channel.
    class ChannelListFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {

        class ChannelListCollector(
            private val collector: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(
                    (value as List<MessagePending>).filter {
                        // The filter reads viewModel.unreadCount.value again for every list, so a
                        // change to that value applies from the next emitted list on, not to lists
                        // already sent.
                        it.channelId == viewModel.unreadCount.value
                    },
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ChannelListCollector(collector, viewModel))
        }
    }

    // Emits the resource data, skipping resources without data.
    class NonNullFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {

        class NonNullCollector(
            private val collector: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                value as DataResource<*>
                // A resource with null data emits nothing, so downstream never sees null.
                value.data?.let { collector.emit(it) }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(NonNullCollector(collector))
        }
    }

    class MatchingChannelFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(MatchingChannelCollector(collector, viewModel))
        }
    }

    // Forwards only resources whose request targets the selected channel.
    class MatchingValueFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {

        class MatchingValueCollector(
            private val collector: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                value as DataResource<*>
                // The request must be a MessageConfigs.GetParams; the resource passes through
                // unchanged only when its channelId equals the current
                // viewModel.unreadCount.value.
                if ((value.request as MessageConfigs.GetParams).channelId == viewModel.unreadCount.value) {
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(MatchingValueCollector(collector, viewModel))
        }
    }

    // Forwards only resources that are not active.
    class UnsubscribedFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Any?> {

        class UnsubscribedCollector(
            private val collector: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val vr = value as DataResource<*>
                if (!DataResource.isActive(vr)) {
                    // The original object is forwarded, not a copy.
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(UnsubscribedCollector(collector))
        }
    }

    private class TopbarLambda(
        private val topbarFactory: ChannelDetailsFactory,
    ) {
        /**
         * The top bar is built from the channel plus the current user and role taken from the
         * model.
         */
        suspend operator fun invoke(channel: Channel, model: ModelFromUseCase) =
            topbarFactory.createDetails(
                channel,
                model.currentUser,
                model.currentRole,
            )
    }
}
