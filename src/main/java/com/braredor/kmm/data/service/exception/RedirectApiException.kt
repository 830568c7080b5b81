/*
 * Plain exception that only wraps a causing throwable and carries no AppError.
 */
package com.braredor.kmm.data.service.exception

class RedirectApiException(
    cause: Throwable,
) : Exception(cause)
