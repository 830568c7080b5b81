/*
 * Maps a flow of nullable DataResource statuses to nullable UIStatus values through toUiStatus,
 * one output per input.
 */
package com.braredor.feature.payment.payment.post.settle

import app.fetch.DataResource
import app.state.toUiStatus
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultMappingFlow(
    private val source: Flow<DataResource.Status?>
) : Flow<UIStatus?> {
    override suspend fun collect(collector: FlowCollector<UIStatus?>) {
        source.collect {
            // A null status passes through as null.
            collector.emit(it?.toUiStatus())
        }
    }
}
