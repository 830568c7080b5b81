/*
 * Turns a throwable raised while sending a ktor request into a NetworkApiException. Timeouts
 * become slow-network errors, and I/O failures and cancellation become unreachable-network errors.
 * Anything else is logged with the request URL and recorded before being wrapped as an unknown
 * network error.
 */
package com.braredor.kmm.data.service.exception

import app.errors.AppError
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.HttpRequest
import java.io.IOException
import java.util.concurrent.CancellationException
import logging.Logger

class NetworkExceptionMapper {
    /**
     * The timeout branch is checked before the IOException branch, so a timeout is reported as
     * slow even if its type is also an IOException.
     */
    fun mapToNetworkException(
        exception: Throwable,
        request: HttpRequest,
    ) = when (exception) {
        is HttpRequestTimeoutException -> {
            NetworkApiException.TimeoutNetworkException(
                error = AppError.NetworkError.SlowNetworkError,
                cause = exception,
            )
        }
        is IOException,
        is CancellationException,
        -> {
            // On the JVM, coroutine cancellation uses this same CancellationException type, so a
            // cancelled request is reported as unreachable network.
            NetworkApiException.NoNetworkException(
                error = AppError.NetworkError.UnreachableNetworkError,
                cause = exception,
            )
        }
        else -> {
            // Logs the message and two levels of cause so the root failure is visible even when
            // wrapped.
            Logger.log(
                "Request: ${request.url}, message:${exception.message}" +
                    " e:$exception, e+1:${exception.cause}, e+2:${exception.cause?.cause}",
            )
            Logger.recordException(exception)
            NetworkApiException.CustomException(
                error = AppError.NetworkError.UnknownNetworkError,
                cause = exception,
            )
        }
    }
}
