/*
 * Reduces a flow of data resources to their errors, emitting exactly once for each upstream item.
 * The nested collector does the mapping, and T plays no part in it.
 */
package com.braredor.feature.payment.subscription.post

import app.errors.RepositoryError
import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
internal value class SecondaryStateFlow<T>(private val flow: Flow<DataResource>) : Flow<RepositoryError?> {

    /**
     * Each call to collect collects the wrapped flow again, so its work repeats for every
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<RepositoryError?>) =
        flow.collect(SecondaryStateCollector<T>(collector))

    @JvmInline
    internal value class SecondaryStateCollector<T>(private val collector: FlowCollector<RepositoryError?>) : FlowCollector<DataResource> {

        override suspend fun emit(value: DataResource): Unit = collector.emit(value.error)
    }
}
