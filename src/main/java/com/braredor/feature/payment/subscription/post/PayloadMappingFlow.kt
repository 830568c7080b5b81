/*
 * Unwraps each data resource to its data, typed as T, and emits one value per upstream item.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
internal value class PayloadMappingFlow<T>(private val flow: Flow<DataResource>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) =
        flow.collect(PayloadMappingCollector<T>(collector))

    @JvmInline
    internal value class PayloadMappingCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<DataResource> {

        // The cast to T is erased at runtime, so a wrong data type is not caught here but only
        // where the collector uses it as T.
        override suspend fun emit(value: DataResource): Unit = @Suppress("UNCHECKED_CAST") collector.emit(value.data as T)
    }
}
