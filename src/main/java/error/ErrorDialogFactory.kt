/*
 * Turns an AppError into a Message.Error whose text comes from the injected ApiErrorMessages.
 */
package error

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.subscription.Message

abstract class ErrorDialogFactory(
    private val errorFactory: ApiErrorMessages,
) {
    /**
     * Each call asks describeApiError for fresh text.
     */
    fun createError(type: AppError): Message.Error {
        return Message.Error(errorFactory.describeApiError(type))
    }
}
