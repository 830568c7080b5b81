/*
 * Forwards to the wrapped collector only those resources whose request parameters match the
 * default intent-list config; all other resources are dropped silently.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import app.fetch.DataResource2
import app.expand.matches
import kotlinx.coroutines.flow.FlowCollector

class ConfigFilterCollector(
    private val collector: FlowCollector<DataResource2>
) : FlowCollector<DataResource2> {
    override suspend fun emit(value: DataResource2) {
        // The request is cast to GetParams, so each emitted resource must carry a request of that
        // type.
        val config = (value.request as ApplicationIntentRepositoryConfig.GetParams).value
        if (config.matches(ApplicationIntentRepositoryConfig.getDefaultConfig())) {
            collector.emit(value)
        }
    }
}

/** The default expand of the intent list requests, under the name the filters call. */
fun ApplicationIntentRepositoryConfig.getDefaultConfig() = defaultConfig
