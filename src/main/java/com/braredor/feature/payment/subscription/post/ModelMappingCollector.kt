/*
 * Converts each upstream resource status to a UI status and hands it to the wrapped collector, one
 * value per emit.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import app.state.toUiStatus
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector

class ModelMappingCollector(
    private val downstream: FlowCollector<UIStatus?>
) : FlowCollector<DataResource.Status?> {
    override suspend fun emit(value: DataResource.Status?) {
        // A null status skips toUiStatus and goes downstream as null.
        downstream.emit(value?.toUiStatus())
    }
}
