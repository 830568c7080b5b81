package com.braredor.kmm.feature.applicationintent.list.content

import app.fetch.DataResource2
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the resources whose request value contains the default config.
class ConfigMatchAltFlow(
    private val flow: Flow<DataResource2>,
): Flow<DataResource2> {
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        flow.collect(ConfigMatchAltCollector(collector))
    }
    private class ConfigMatchAltCollector(
        private val collector: FlowCollector<DataResource2>,
    ): FlowCollector<DataResource2> {
        override suspend fun emit(value: DataResource2) {
            // The cast throws for a request that is not GetParams, ending the collection.
            val config = (value.request as ApplicationIntentRepositoryConfig.GetParams).value
            // Containment rather than equality, so extra content beside the default config does
            // not exclude a value.
            if(config.contains(ApplicationIntentRepositoryConfig.defaultConfig)) {
                collector.emit(value)
            }
        }

    }
}
