/*
 * Maps a flow of possibly null data resources to the error each one carries. Collection wraps the
 * downstream collector in the nested collector, which emits once per upstream value.
 */
package com.braredor.feature.payment.subscription.post

import app.errors.RepositoryError
import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
internal value class NullableStateFlow<T>(private val flow: Flow<DataResource?>) : Flow<RepositoryError?> {

    override suspend fun collect(collector: FlowCollector<RepositoryError?>) =
        flow.collect(NullableStateCollector<T>(collector))

    @JvmInline
    internal value class NullableStateCollector<T>(private val collector: FlowCollector<RepositoryError?>) : FlowCollector<DataResource?> {

        // A null upstream value emits null through the safe call instead of throwing.
        override suspend fun emit(value: DataResource?): Unit = collector.emit(value?.error)
    }
}
