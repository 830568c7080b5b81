package com.braredor.kmm.repository.data.getter

interface DataGetter {
    val origin: DataSource
    val reliance : CachePolicy

    suspend fun get() : Any?

    /**
     * Calls [get] and wraps its data with [origin] and [reliance].
     * Any failure is rethrown as a [FetchException].
     */
    suspend fun load() : FetchResult {
        try {
            return FetchResult(get(), origin, reliance)
        } catch (throwable: Throwable) {
            // Every Throwable is wrapped, not only Exceptions, so a caller always gets the origin
            // and reliance of the failed get.
            throw FetchException(throwable, origin, reliance)
        }
    }

    class FetchException(
        val parent: Throwable,
        val origin: DataSource,
        val reliance: CachePolicy
    ) : Exception()

    data class FetchResult(
        val data: Any?,
        val origin: DataSource,
        val reliance: CachePolicy
    )
}
