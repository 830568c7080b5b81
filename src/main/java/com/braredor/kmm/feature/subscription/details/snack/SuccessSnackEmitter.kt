/*
 * Collector stage that turns each AppError into a message and pushes it to a shared flow before it
 * notifies downstream.
 */
package com.braredor.kmm.feature.subscription.details.snack

import error.ErrorDialogFactory
import app.errors.AppError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import app.subscription.Message

// Publishes an error snack for each error, then signals downstream with Unit.
class SuccessSnackEmitter(
    private val downstream: FlowCollector<Unit>,
    private val errorSnacks: MutableSharedFlow<Message>,
    private val snackErrorFactory: ErrorDialogFactory,
) : FlowCollector<AppError> {
    override suspend fun emit(value: AppError) {
        // This emit may suspend until errorSnacks collectors take the message, so downstream sees
        // Unit only after that.
        errorSnacks.emit(snackErrorFactory.createError(value))
        downstream.emit(Unit)
    }
}
