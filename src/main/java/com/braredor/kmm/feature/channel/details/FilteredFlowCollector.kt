/*
 * Passes a resource downstream only when its request's filter matches the view model's current
 * config state, which is read at each emission; a request of any other type makes the cast throw.
 */
package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.data.config.AppConfig2
import app.fetch.DataResource2
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlowCollector(
    private val downstream: FlowCollector<DataResource2>,
    private val viewModel: ChannelDetailsViewModel
) : FlowCollector<DataResource2> {
    override suspend fun emit(value: DataResource2) {
        if((value.request as AppConfig2.PostChannelParams).filter.matches(viewModel.getConfigState)) {
            downstream.emit(value)
        }
    }
}
