/*
 * Passes a resource downstream only while the view model's selected dialog is a channel details
 * application whose applicationId equals the request's; any other selection drops every value.
 */
package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.data.config.AppConfig2
import app.dialog7.DialogAction
import app.fetch.DataResource2
import kotlinx.coroutines.flow.FlowCollector

class ValueFilteredCollector(
    private val downstream: FlowCollector<DataResource2>,
    private val viewModel: ChannelDetailsViewModel
) : FlowCollector<DataResource2> {
    override suspend fun emit(value: DataResource2) {
        val selected = viewModel.selectedMessageState.value.let { it as? DialogAction.ChannelDetailsDialog.ChannelDetailsApplication }

        // The selection is read on each emission, so a change applies to later values without
        // collecting again.
        if(selected != null && (value.request as AppConfig2.PostChannelParams).applicationId == selected.applicationId) {
            downstream.emit(value)
        }
    }
}
