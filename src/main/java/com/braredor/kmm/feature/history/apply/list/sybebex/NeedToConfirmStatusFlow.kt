/*
 * Keeps only fetch results requested for the "need_to_confirm" section, placing
 * NeedToConfirmStatusCollector between the source and each caller's collector so that values for
 * other sections never reach downstream.
 */
package com.braredor.kmm.feature.history.apply.list.sybebex

import app.fetch.DataResource
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NeedToConfirmStatusFlow(
    private val source: Flow<DataResource>,
) : Flow<DataResource> {

    override suspend fun collect(collector: FlowCollector<DataResource>) {
        source.collect(NeedToConfirmStatusCollector(collector))
    }

    class NeedToConfirmStatusCollector(
        private val downstream: FlowCollector<DataResource>,
    ) : FlowCollector<DataResource> {

        override suspend fun emit(value: DataResource) {
            // Values whose request is missing or not a GetParams become null here and are dropped
            // along with other sections.
            val params = value.request as? ApplicationRepositoryConfig.GetParams
            if (params?.section == "need_to_confirm") {
                downstream.emit(value)
            }
        }
    }
}
