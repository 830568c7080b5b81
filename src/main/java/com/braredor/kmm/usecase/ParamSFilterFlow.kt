/*
 * Passes on only the results whose request is a PutWithdrawParams and drops all others.
 * ConfigSyncUseCase uses it to split putChannel so that withdraw results feed sideUiStateFlow
 * alone.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutWithdrawParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParamSFilterFlow(private val source: Flow<DataResource>) : Flow<DataResource> {
    override suspend fun collect(collector: FlowCollector<DataResource>) {
        source.collect { resource ->
            if (resource.request is PutWithdrawParams) {
                collector.emit(resource)
            }
        }
    }
}
