/*
 * Sealed hierarchy for server-side failures, each pairing an AppError.ServerError with the
 * throwable that caused it. Callers branch on the subclass type.
 */
package com.braredor.kmm.data.service.exception

import app.errors.AppError

sealed class ServerApiException(
    val error: AppError.ServerError,
    cause: Throwable,
) : Exception(cause) {

    class CustomException(
        error: AppError.ServerError,
        cause: Throwable,
    ) : ServerApiException(error, cause)

    class ServiceUnavailableException(
        error: AppError.ServerError,
        cause: Throwable,
    ) : ServerApiException(error, cause)

    class ServiceUpkeepException(
        error: AppError.ServerError,
        cause: Throwable,
    ) : ServerApiException(error, cause)
}
