/*
 * Turns a resource status flow into a UI status flow by routing every upstream value through a new
 * NonNullModelCollector.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullModelFlow(
    private val upstream: Flow<DataResource.Status?>
) : Flow<UIStatus?> {
    override suspend fun collect(collector: FlowCollector<UIStatus?>) {
        // Collection is lazy and is repeated in full for each collector.
        upstream.collect(NonNullModelCollector(collector))
    }
}
