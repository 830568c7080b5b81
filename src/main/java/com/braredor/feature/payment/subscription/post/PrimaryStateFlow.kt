/*
 * Projects each data resource onto its error, giving a flow of repository errors in step with the
 * source. Every upstream item yields exactly one downstream emission, with no filtering.
 */
package com.braredor.feature.payment.subscription.post

import app.errors.RepositoryError
import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
internal value class PrimaryStateFlow<T>(private val flow: Flow<DataResource>) : Flow<RepositoryError?> {

    /**
     * Each call to collect collects the wrapped flow again, so its work repeats for every
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<RepositoryError?>) =
        flow.collect(PrimaryStateCollector<T>(collector))

    @JvmInline
    internal value class PrimaryStateCollector<T>(private val collector: FlowCollector<RepositoryError?>) : FlowCollector<DataResource> {

        override suspend fun emit(value: DataResource): Unit = collector.emit(value.error)
    }
}
