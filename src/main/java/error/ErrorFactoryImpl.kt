/*
 * Gives the abstract error factory a concrete type that only passes its messages source through.
 */
package error

import app.errors.ApiErrorMessages

class ErrorFactoryImpl(
    errorFactory: ApiErrorMessages,
): ErrorDialogFactory(
    errorFactory = errorFactory
)
