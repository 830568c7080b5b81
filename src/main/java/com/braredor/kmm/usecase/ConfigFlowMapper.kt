/*
 * Maps every DataResource of the wrapped flow to a DataStore in order, with no buffering and no
 * filtering, and starts the upstream only when collected.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.ui.DataStore
import app.fetch.DataResource
import app.fetch.DataResource.Companion.toUiStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigFlowMapper(private val upstream: Flow<DataResource>) : Flow<DataStore> {
    override suspend fun collect(collector: FlowCollector<DataStore>) {
        // A fresh upstream collection begins on each collect, so two collectors trigger two
        // upstream runs.
        upstream.collect(ConfigMappingCollector(collector))
    }

    private class ConfigMappingCollector(private val collector: FlowCollector<DataStore>) : FlowCollector<DataResource> {
        override suspend fun emit(value: DataResource) {
            return collector.emit(DataStore(value.data, value.status.toUiStatus(), value.error?.type, value.request))
        }
    }
}
