/*
 * Keeps only fetch results requested for the "withdrawn" section; every collect of
 * WithdrawnStatusFlow starts a fresh collection of the source, with WithdrawnStatusCollector
 * deciding for each value whether to pass it on.
 */
package com.braredor.kmm.feature.history.apply.list.sybebex

import app.fetch.DataResource
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WithdrawnStatusFlow(
    private val source: Flow<DataResource>,
) : Flow<DataResource> {

    override suspend fun collect(collector: FlowCollector<DataResource>) {
        source.collect(WithdrawnStatusCollector(collector))
    }

    class WithdrawnStatusCollector(
        private val downstream: FlowCollector<DataResource>,
    ) : FlowCollector<DataResource> {

        override suspend fun emit(value: DataResource) {
            val params = value.request as? ApplicationRepositoryConfig.GetParams
            // Matching is exact and case-sensitive: a GetParams with section "Withdrawn" or
            // "withdraw" is dropped.
            if (params?.section == "withdrawn") {
                downstream.emit(value)
            }
        }
    }
}
