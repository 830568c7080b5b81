/*
 * Maps each DataResource one-to-one into a DataStore2 for uiStateFlow. It keeps data and request,
 * converts status with toUiStatus, and reduces the error to its type, which is null when there is
 * no error.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import app.fetch.DataResource.Companion.toUiStatus
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UiStateMapFlow(private val source: Flow<DataResource>) : Flow<DataStore2<*>> {
    override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
        source.collect { resource ->
            collector.emit(
                DataStore2(
                    data = resource.data,
                    status = resource.status.toUiStatus(),
                    error = resource.error?.type,
                    request = resource.request
                )
            )
        }
    }
}
