/*
 * Selects the items of one section from an upstream resource flow. It wraps the downstream
 * collector in a collector that reads each item's rawSection from its GetParams request.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import app.fetch.DataResource2
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the resources requested for the "relation_in_common" section.
class RelationInCommonFlow(private val flow: Flow<DataResource2>): Flow<DataResource2> {
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        flow.collect(RelationInCommonCollector(collector))
    }
    private class RelationInCommonCollector(private val collector: FlowCollector<DataResource2>): FlowCollector<DataResource2> {
        override suspend fun emit(value: DataResource2) {
            val section = (value.request as ApplicationIntentRepositoryConfig.GetParams).rawSection
            // Only the exact string relation_in_common passes. A null section or a different
            // letter case is dropped, and the upstream simply goes on with its next item.
            if(section == "relation_in_common") {
                collector.emit(value)
            }
        }

    }
}
