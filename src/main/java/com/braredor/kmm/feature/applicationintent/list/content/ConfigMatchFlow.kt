package com.braredor.kmm.feature.applicationintent.list.content

import app.fetch.DataResource2
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the resources whose request value contains the default config.
class ConfigMatchFlow(private val flow: Flow<DataResource2>): Flow<DataResource2> {
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        flow.collect(ConfigMatchCollector(collector))
    }
    private class ConfigMatchCollector(private val collector: FlowCollector<DataResource2>): FlowCollector<DataResource2> {
        override suspend fun emit(value: DataResource2) {
            // A request that is not GetParams makes this cast throw and ends the collection.
            val config = (value.request as ApplicationIntentRepositoryConfig.GetParams).value
            // Containment, not equality: a value holding the default config among other content
            // still passes.
            if(config.contains(ApplicationIntentRepositoryConfig.defaultConfig)) {
                collector.emit(value)
            }
        }

    }
}
