/*
 * Emits a resource downstream only when its request, cast to channel parameters, has a value
 * containing the view model's sessionState. A null value counts as no match, so that resource is
 * not emitted.
 */
package com.braredor

import kotlinx.coroutines.flow.FlowCollector
import app.fetch.DataResource2
import com.braredor.kmm.data.config.AppConfig2

class FilteredFlowCollector(
    private val downstream: FlowCollector<DataResource2>,
    private val viewModel: ChannelDetailsViewModel
): FlowCollector<DataResource2> {
    override suspend fun emit(value: DataResource2) {
        val params = value.request as AppConfig2.GetChannelParams
        if (params.value?.contains(viewModel.sessionState) == true) downstream.emit(value)
    }
}
