/*
 * Maps each upstream DataResource to the bare item list inside its InfoList payload.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import app.model.InfoList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ListMappedFlow(private val upstream: Flow<DataResource>) : Flow<List<*>> {
    override suspend fun collect(collector: FlowCollector<List<*>>) {
        upstream.collect(object: FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                (value.data as InfoList?)?.data?.let {
                    collector.emit(it)
                }
            }
        })
    }
}
