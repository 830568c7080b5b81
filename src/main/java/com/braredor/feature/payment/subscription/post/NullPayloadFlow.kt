/*
 * Turns a flow of data resources into a flow of nulls, one per upstream item, so collectors learn
 * only that an emission happened. T takes no part in the mapping.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
internal value class NullPayloadFlow<T>(private val flow: Flow<DataResource>) : Flow<Nothing?> {

    /**
     * Each call to collect collects the wrapped flow again, so its work repeats for every
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Nothing?>) =
        flow.collect(NullPayloadCollector<T>(collector))

    // Emits null for every upstream resource, ignoring its content.
    @JvmInline
    internal value class NullPayloadCollector<T>(private val collector: FlowCollector<Nothing?>) : FlowCollector<DataResource> {

        override suspend fun emit(value: DataResource): Unit = collector.emit(null)
    }
}
