/*
 * Turns each data resource into its error, one emission per upstream item. Collection wraps the
 * downstream collector in the nested collector, and nothing is dropped or merged along the way.
 */
package com.braredor.feature.payment.subscription.post

import app.errors.RepositoryError
import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
internal value class QuaternaryStateFlow<T>(private val flow: Flow<DataResource>) : Flow<RepositoryError?> {

    /**
     * Each call to collect collects the wrapped flow again, so its work repeats for every
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<RepositoryError?>) =
        flow.collect(QuaternaryStateCollector<T>(collector))

    @JvmInline
    internal value class QuaternaryStateCollector<T>(private val collector: FlowCollector<RepositoryError?>) : FlowCollector<DataResource> {

        override suspend fun emit(value: DataResource): Unit = collector.emit(value.error)
    }
}
