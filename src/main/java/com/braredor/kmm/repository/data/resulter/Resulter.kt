/*
 * Defines the contract for building a ResulterResult from a fetch outcome or a failure. The result
 * then derives its status and error from its own fields. The throwable decides first: any non-null
 * throwable makes the status ERROR and picks an error type. Without one, the cache policy decides
 * between SUCCESS and LOADING.
 */
package com.braredor.kmm.repository.data.resulter

import app.errors.AppError
import app.errors.RepositoryClientError
import app.errors.RepositoryError
import app.errors.RepositoryNetworkError
import app.errors.RepositoryServerError
import app.fetch.DataResource
import com.braredor.kmm.data.service.exception.ClientApiException
import com.braredor.kmm.data.service.exception.NetworkApiException
import com.braredor.kmm.data.service.exception.RedirectApiException
import com.braredor.kmm.data.service.exception.ServerApiException
import com.braredor.kmm.repository.data.getter.CachePolicy
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import logging.Logger

interface Resulter {
    suspend fun resolveFetchResult(fetchResult: DataGetter.FetchResult) : ResulterResult
    suspend fun resolveError(throwable: Throwable?, origin: DataSource, reliance: CachePolicy) : ResulterResult

    data class ResulterResult(
        val data: Any?,
        val throwable: Throwable?,
        val origin: DataSource,
        val reliance: CachePolicy
    ) {
        /**
         * Recomputed on each read; for example, FRESH data with a throwable is ERROR, and FRESH
         * without one is SUCCESS.
         */
        val status: DataResource.Status
            get() = if (throwable != null) DataResource.Status.ERROR else
                when(reliance) {
                    CachePolicy.FRESH -> DataResource.Status.SUCCESS
                    // ARCHAIC data without an error reports LOADING, not SUCCESS.
                    CachePolicy.ARCHAIC -> DataResource.Status.LOADING
                }

        /**
         * Is a getter, so each read logs again for redirect or unrecognized throwables; a null
         * throwable yields no error.
         */
        val error: RepositoryError?
            get() = when(throwable) {
                null -> null
                is RedirectApiException -> {
                    Logger.Log2.e("Repository -> Resulter -> Redirect: $throwable")
                    // Redirects have no error of their own here and are reported as an unknown
                    // network error.
                    RepositoryNetworkError(AppError.NetworkError.UnknownNetworkError)
                }
                is ClientApiException -> RepositoryClientError(throwable.error)
                is ServerApiException -> RepositoryServerError(throwable.error)
                is NetworkApiException -> RepositoryNetworkError(throwable.error)
                else -> {
                    // Any throwable not matched above falls back to an unknown network error.
                    Logger.Log2.log("Repository -> Resulter -> else: $throwable")
                    RepositoryNetworkError(AppError.NetworkError.UnknownNetworkError)
                }
            }
    }
}
