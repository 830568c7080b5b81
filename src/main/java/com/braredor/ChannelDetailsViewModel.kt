package com.braredor

import app.channel.details.ChannelDetailsFactory
import app.dialog7.DialogAction
import app.fetch.DataResource
import app.fetch.DataResource2
import app.model.Channel
import app.model.MessagePending
import com.braredor.kmm.data.config.AppConfig2
import com.braredor.kmm.data.config.ChannelConfig
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelDetailsViewModel {
    /**
     * Each wrapper is a cold operator: every collect subscribes to upstream anew, and one
     * collector instance wraps each downstream.
     */
    class FilterByRoleFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(FilterByRoleFlow.FilterByRoleCollector(collector, viewModel))
        }
        class FilterByRoleCollector(
            private val downstream: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Any value that is not a DataResource2, or whose request is of another type,
                // throws a ClassCastException and ends the collection.
                val resource = value as DataResource2
                // The top-bar state is read on every emission, so a dialog change applies to later
                // values without recollecting. If the top bar is not a channel dialog, the request
                // id is compared against null.
                val details = (viewModel.topbarState.value as? DialogAction.ChannelDetailsDialog.ChannelDetailsChannel)
                val current = (resource.request as AppConfig2.GetChannelParams).channelId == details?.channelId
                if (current) downstream.emit(value)
            }
        }
    }

    class FilterByFlagFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(FilterByFlagFlow.FilterByFlagCollector(collector, viewModel))
        }
        class FilterByFlagCollector(
            private val downstream: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val resource = value as DataResource2
                val request = (resource.request as AppConfig2.PostChannelParams).takeIf {
                    // Only POST requests whose value matches the current session state pass.
                    // Non-matching ones are dropped silently.
                    it.value.matches(viewModel.sessionState)
                }
                if (request != null) downstream.emit(value)
            }
        }
    }

    class FilterByTypeFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(FilterByTypeFlow.FilterByTypeCollector(collector, viewModel))
        }
        class FilterByTypeCollector(
            private val downstream: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val resource = value as DataResource2
                val details =
                    (viewModel.topbarState.value as? DialogAction.ChannelDetailsDialog.ChannelDetailsApplication)
                // Same pattern as the role filter, keyed on the application dialog's
                // applicationId.
                val current = (resource.request as AppConfig2.PostChannelParams).applicationId == details?.applicationId
                if (current) downstream.emit(value)
            }
        }
    }

    class FilterByIdFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(FilterByIdFlow.FilterByIdCollector(collector, viewModel))
        }
        class FilterByIdCollector(
            private val downstream: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val resource = value as DataResource2
                // The channel id is read at emission time, so a resource requested for a previous
                // channel is dropped once the id changes.
                val request = (resource.request as MessageConfigs.GetParams).channelId == viewModel.channelIdState.value
                if (request) downstream.emit(value)
            }
        }
    }

    class FilterListByIdFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: ChannelDetailsViewModel,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(FilterListByIdFlow.FilterListByIdCollector(collector, viewModel))
        }
        class FilterListByIdCollector(
            private val downstream: FlowCollector<Any?>,
            private val viewModel: ChannelDetailsViewModel,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val resrouce = value as List<MessagePending>
                // Keeps only the pending messages of the current channel
                val list = resrouce.filter {
                    val current = it.channelId == viewModel.channelIdState.value
                    current
                }
                // The list is emitted even when empty, so downstream can clear stale pending
                // messages.
                downstream.emit(list)
            }
        }
    }

    class FilterActiveFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(FilterActiveFlow.FilterActiveCollector(collector))
        }
        class FilterActiveCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val resource = value as DataResource2
                // Passes on only the resources the predicate rejects
                val active = !DataResource2.ActiveChannelPredicate.test(resource)
                if (active) downstream.emit(value)
            }
        }
    }

    class MapToUiModelFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(MapToUiModelFlow.MapToUiModelCollector(collector))
        }
        class MapToUiModelCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val model = value as DataResource2
                val input = model.request as ChannelConfig.ChannelConfigInfo
                downstream.emit(
                    DataStore2(
                        MessagePending.create(input.items),
                        DataResource.ActionChecks.check(model.status),
                        model.error?.type,
                        model.request,
                    )
                )
            }
        }
    }

    class TopbarStateMapper(
        private val topbarFactory: ChannelDetailsFactory,
    ) : suspend (Channel, CombineModel) -> Any {
        override suspend fun invoke(
            channel: Channel,
            model: CombineModel,
        ): Any {
            return topbarFactory.createDetails(
                channel, model.currentUser, model.currentRole
            )
        }
    }
}
