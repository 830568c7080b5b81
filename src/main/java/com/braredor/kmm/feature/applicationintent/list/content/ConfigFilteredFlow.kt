/*
 * Wraps a resource flow so that each collector receives only the items that pass
 * ConfigFilterCollector's default-config check, collecting the source anew per collector.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import app.fetch.DataResource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigFilteredFlow(
    private val source: Flow<DataResource2>
): Flow<DataResource2> {
    override suspend fun collect(collector: FlowCollector<DataResource2>) {
        source.collect(ConfigFilterCollector(collector))
    }
}
