/*
 * Restricts an upstream resource flow to values whose request targets the channel selected in the
 * view model. Collecting wraps the downstream collector in a filtering one and passes it upstream,
 * so the selection is read again for each emitted value rather than once per collection.
 */
package com.braredor.kmm.feature.channel.details

import app.dialog7.DialogAction
import app.fetch.DataResource2
import com.braredor.kmm.data.config.AppConfig2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the resources whose request targets the channel currently selected in [viewModel].
 */
class FilteredFlow2(
    private val flow: Flow<DataResource2>,
    private val viewModel: ChannelDetailsViewModel
) : Flow<DataResource2> {
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        val filteredCollector = FilteredCollector(collector, viewModel)
        flow.collect(filteredCollector)
    }

    private class FilteredCollector(
        private val collector: FlowCollector<DataResource2>,
        private val viewModel: ChannelDetailsViewModel
    ) : FlowCollector<DataResource2> {
        override suspend fun emit(value: DataResource2) {
            // When the selected state is not a channel details entry, the safe cast gives null and
            // the value is dropped.
            val currentValue = viewModel.selectedMessageState.value as? DialogAction.ChannelDetailsDialog.ChannelDetailsChannel
            if (currentValue != null && value.request.channelId == currentValue.channelId) {
                collector.emit(value)
            }
        }
    }
}
