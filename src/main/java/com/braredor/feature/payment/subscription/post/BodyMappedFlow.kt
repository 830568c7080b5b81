/*
 * Unwraps each upstream DataResource into its data payload and emits one value for every upstream
 * item, including a null payload.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BodyMappedFlow(private val upstream: Flow<DataResource>, ) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object: FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                collector.emit(value.data)
            }
        })
    }
}
