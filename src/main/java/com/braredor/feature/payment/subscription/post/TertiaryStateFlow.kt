/*
 * Maps every data resource from the source to the error it carries, keeping the same count and
 * order of emissions. The nested collector wraps the downstream collector and forwards each
 * result.
 */
package com.braredor.feature.payment.subscription.post

import app.errors.RepositoryError
import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
internal value class TertiaryStateFlow<T>(private val flow: Flow<DataResource>) : Flow<RepositoryError?> {

    /**
     * Each call to collect collects the wrapped flow again, so its work repeats for every
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<RepositoryError?>) =
        flow.collect(TertiaryStateCollector<T>(collector))

    @JvmInline
    internal value class TertiaryStateCollector<T>(private val collector: FlowCollector<RepositoryError?>) : FlowCollector<DataResource> {

        override suspend fun emit(value: DataResource): Unit = collector.emit(value.error)
    }
}
