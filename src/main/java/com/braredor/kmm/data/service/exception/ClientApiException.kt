/*
 * Groups client-side API failures into a sealed hierarchy so callers can branch exhaustively with
 * when. Each subclass pairs an AppError.ApiError with the throwable that triggered it, and that
 * throwable becomes the Exception cause.
 */
package com.braredor.kmm.data.service.exception

import app.errors.AppError

/**
 * Subclasses add no fields of their own, so handlers must tell them apart by type and read details
 * from error.
 */
sealed class ClientApiException(
    val error: AppError.ApiError,
    cause: Throwable,
) : Exception(cause) {
    class CustomException(
        error: AppError.ApiError,
        cause: Throwable,
    ) : ClientApiException(error, cause)

    class UnauthorizedUnderSixteenException(
        error: AppError.ApiError,
        cause: Throwable,
    ) : ClientApiException(error, cause)

    class UnauthorizedNotLoggedException(
        error: AppError.ApiError,
        cause: Throwable,
    ) : ClientApiException(error, cause)

    class PaymentRequiredException(
        error: AppError.ApiError,
        cause: Throwable,
    ) : ClientApiException(error, cause)

    class RejectedException(
        error: AppError.ApiError,
        cause: Throwable,
    ) : ClientApiException(error, cause)

    class UpgradeRequiredException(
        error: AppError.ApiError,
        cause: Throwable,
    ) : ClientApiException(error, cause)
}
