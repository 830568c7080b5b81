/*
 * Keeps only the items from one section of an upstream resource flow. Each collect wraps the
 * downstream collector and checks the items one by one as the upstream emits them.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import app.fetch.DataResource2
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the resources requested for the "smart_alert" section.
class SoldeNorFlow(private val flow: Flow<DataResource2>): Flow<DataResource2> {
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        flow.collect(SoldeNorCollector(collector))
    }
    private class SoldeNorCollector(private val collector: FlowCollector<DataResource2>): FlowCollector<DataResource2> {
        override suspend fun emit(value: DataResource2) {
            // The cast requires a GetParams request. Any other request type throws and stops the
            // collection.
            val section = (value.request as ApplicationIntentRepositoryConfig.GetParams).rawSection
            if(section == "smart_alert") {
                collector.emit(value)
            }
        }

    }
}
