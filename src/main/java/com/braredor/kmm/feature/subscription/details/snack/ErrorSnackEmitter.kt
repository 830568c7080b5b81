package com.braredor.kmm.feature.subscription.details.snack

import app.errors.AppError
import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

// Forwards only resources whose error type is an AppError; everything else is skipped.
class ErrorSnackEmitter(
    private val downstream: FlowCollector<AppError>,
) : FlowCollector<DataResource> {
    /**
     * Suspends until downstream handles the error, so the source waits while each snack is built.
     */
    override suspend fun emit(value: DataResource) {
        (value.error?.type as? AppError
            ?: return)
            .let { downstream.emit(it) }
    }
}
