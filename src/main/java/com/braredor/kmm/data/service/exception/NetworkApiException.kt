/*
 * Sealed hierarchy for transport-level failures that pairs an AppError.NetworkError with the
 * causing throwable. NetworkExceptionMapper builds these from ktor request failures.
 */
package com.braredor.kmm.data.service.exception

import app.errors.AppError

/**
 * The error value is fixed per case by the mapper, not by these classes.
 */
sealed class NetworkApiException(
    val error: AppError.NetworkError,
    cause: Throwable,
) : Exception(cause) {

    class CustomException(
        error: AppError.NetworkError,
        cause: Throwable,
    ) : NetworkApiException(error, cause)

    class NoNetworkException(
        error: AppError.NetworkError,
        cause: Throwable,
    ) : NetworkApiException(error, cause)

    class TimeoutNetworkException(
        error: AppError.NetworkError,
        cause: Throwable,
    ) : NetworkApiException(error, cause)
}
