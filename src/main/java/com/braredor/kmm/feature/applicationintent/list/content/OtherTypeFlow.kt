/*
 * Selects the items of one section from an upstream resource flow. Collect wraps the downstream
 * collector, and each arriving item is forwarded at once or dropped, with no buffering.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import app.fetch.DataResource2
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the resources requested for the "other" section.
class OtherTypeFlow(private val flow: Flow<DataResource2>): Flow<DataResource2> {
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        flow.collect(OtherTypeCollector(collector))
    }
    private class OtherTypeCollector(private val collector: FlowCollector<DataResource2>): FlowCollector<DataResource2> {
        override suspend fun emit(value: DataResource2) {
            val section = (value.request as ApplicationIntentRepositoryConfig.GetParams).rawSection
            // This is an exact, case-sensitive string match, and a null rawSection never matches.
            if(section == "other") {
                collector.emit(value)
            }
        }

    }
}
