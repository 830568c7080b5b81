/*
 * Passes on only the results whose request is a PutInfoParams and drops all others.
 * ConfigSyncUseCase uses it to split putChannel so that info-put results join uiStateFlow.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutInfoParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParamRFilterFlow(private val source: Flow<DataResource>) : Flow<DataResource> {
    override suspend fun collect(collector: FlowCollector<DataResource>) {
        source.collect { resource ->
            if (resource.request is PutInfoParams) {
                collector.emit(resource)
            }
        }
    }
}
