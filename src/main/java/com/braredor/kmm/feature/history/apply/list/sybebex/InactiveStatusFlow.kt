/*
 * Keeps only fetch results requested for the "inactive" section; InactiveStatusFlow collects the
 * source again on each collect and filters through InactiveStatusCollector before the caller's
 * collector sees anything.
 */
package com.braredor.kmm.feature.history.apply.list.sybebex

import app.fetch.DataResource
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InactiveStatusFlow(
    private val source: Flow<DataResource>,
) : Flow<DataResource> {

    override suspend fun collect(collector: FlowCollector<DataResource>) {
        source.collect(InactiveStatusCollector(collector))
    }

    class InactiveStatusCollector(
        private val downstream: FlowCollector<DataResource>,
    ) : FlowCollector<DataResource> {

        override suspend fun emit(value: DataResource) {
            val params = value.request as? ApplicationRepositoryConfig.GetParams
            // This is exact string equality, so an "active" section never passes here, and null
            // params from a failed cast also fail.
            if (params?.section == "inactive") {
                downstream.emit(value)
            }
        }
    }
}
