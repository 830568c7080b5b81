/*
 * Converts each upstream DataResource.Status into a UIStatus through toUiStatus, emitting exactly
 * one output for each input.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import app.state.toUiStatus
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StatusMappedFlow(private val upstream: Flow<DataResource.Status?>, ) : Flow<UIStatus?> {
    override suspend fun collect(collector: FlowCollector<UIStatus?>) {
        upstream.collect(object: FlowCollector<DataResource.Status?> {
            override suspend fun emit(value: DataResource.Status?) {
                // A null status is emitted as null rather than dropped, so the output keeps the
                // same count as the input.
                collector.emit(value?.toUiStatus())
            }
        })
    }
}
