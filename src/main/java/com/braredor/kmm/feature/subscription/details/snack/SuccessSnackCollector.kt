/*
 * Turns a flow of AppError into a flow of Unit. Each collection creates a SuccessSnackEmitter,
 * which publishes one error message to the shared errorSnacks flow per error and then emits Unit.
 */
package com.braredor.kmm.feature.subscription.details.snack

import error.ErrorDialogFactory
import app.errors.AppError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import app.subscription.Message

class SuccessSnackCollector(
    private val source: Flow<AppError>,
    private val errorSnacks: MutableSharedFlow<Message>,
    private val snackErrorFactory: ErrorDialogFactory,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            SuccessSnackEmitter(collector, errorSnacks, snackErrorFactory)
        )
    }
}
