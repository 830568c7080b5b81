package com.braredor.kmm.util

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow

/** A repository's results once each load is over (data or failure); the loading ones are held back. */
fun Flow<DataResource>.asResource(): Flow<DataResource> = filter { it.status != DataResource.Status.LOADING }

/** The flow ends quietly on an error instead of failing its collector. */
fun <T> Flow<T>.ignoreErrors(): Flow<T> = catch { }

/** A value whose key equals the last passed one's is dropped for windowMillis after it. */
fun <T, K> Flow<T>.throttle(windowMillis: Long = 1_000L, key: (T) -> K): Flow<T> = flow {
    var lastKey: Any? = null
    var lastTime = 0L
    collect { value ->
        val now = System.currentTimeMillis()
        val k = key(value)
        if (lastTime == 0L || k != lastKey || now - lastTime >= windowMillis) {
            lastKey = k
            lastTime = now
            emit(value)
        }
    }
}
