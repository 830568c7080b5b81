/*
 * Wraps a DataResource flow as a flow of AppError, handing each collection to an ErrorSnackEmitter
 * that drops resources without an AppError.
 */
package com.braredor.kmm.feature.subscription.details.snack

import app.errors.AppError
import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorSnackCollector(
    private val source: Flow<DataResource>,
) : Flow<AppError> {
    override suspend fun collect(collector: FlowCollector<AppError>) {
        source.collect(
            ErrorSnackEmitter(collector)
        )
    }
}
