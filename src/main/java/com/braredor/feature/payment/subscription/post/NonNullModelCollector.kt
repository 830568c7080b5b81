/*
 * Maps each resource status to a UI status for the wrapped collector, one downstream emit per
 * upstream value.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import app.state.toUiStatus
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector

class NonNullModelCollector(
    private val downstream: FlowCollector<UIStatus?>
) : FlowCollector<DataResource.Status?> {
    override suspend fun emit(value: DataResource.Status?) {
        // A null status is still forwarded, as null, without calling toUiStatus.
        downstream.emit(value?.toUiStatus())
    }
}
