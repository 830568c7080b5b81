package com.braredor.kmm.util

import app.fetch.DataResource
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.StoreState
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlin.time.TimeSource

// Event helpers of the view models that turn repository and use-case streams into one-off events.

/** A stream read as a trigger: it fires once per new value, a repeat of the last one is dropped. */
fun <T> Flow<T>.asTrigger(): Flow<T> = distinctUntilChanged()

/** Lets a burst of values settle: only the last of values closer than [timeoutMillis] passes. */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.debounced(timeoutMillis: Long = 16L): Flow<T> = debounce(timeoutMillis)

/** The finished results of a repository: successes and errors, no loading states. */
fun Flow<DataResource>.resultEvents(): Flow<DataResource> =
    filter { it.status == DataResource.Status.SUCCESS || it.status == DataResource.Status.ERROR }

/** The successful results of a use case's state stream. */
fun <S : StoreState> Flow<S>.successEvents(): Flow<S> = filter { it.status == DataStatus.SuccessStatus }

/** The successful results of a repository stream. */
@JvmName("resourceSuccessEvents")
fun Flow<DataResource>.successEvents(): Flow<DataResource> = filter { it.status == DataResource.Status.SUCCESS }

/**
 * Passes a value, then drops the values with the same [key] for [windowMillis]; a value with
 * another key passes at once. For example, with a one second window, snacks A, A, B within the
 * second give A, B.
 */
fun <T> Flow<T>.throttleFirst(windowMillis: Long = 1000L, key: (T) -> Any?): Flow<T> = flow {
    val lastPassed = HashMap<Any?, TimeSource.Monotonic.ValueTimeMark>()
    collect { value ->
        val valueKey = key(value)
        val mark = lastPassed[valueKey]
        if (mark == null || mark.elapsedNow().inWholeMilliseconds >= windowMillis) {
            lastPassed[valueKey] = TimeSource.Monotonic.markNow()
            emit(value)
        }
    }
}
