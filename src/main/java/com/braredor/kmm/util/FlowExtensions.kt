package com.braredor.kmm.util

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Exposes one of the [Dispatchers] as an extension.
fun Dispatchers.asDispatcher(): CoroutineDispatcher = Dispatchers.IO

/** The form some sources call, with Dispatchers passed in. */
@JvmName("asDispatcherOf")
fun asDispatcher(dispatchers: Dispatchers): CoroutineDispatcher = dispatchers.asDispatcher()

// A dispatcher already chosen (Dispatchers.Default ...) stays itself.
fun CoroutineDispatcher.asDispatcher(): CoroutineDispatcher = this

internal fun <T, R, V> Flow<T>.withLatestFrom(
    other: Flow<R>,
    transform: suspend (a: T, b: R) -> V
): Flow<V> = flow {
    coroutineScope {
        val latestB = AtomicReference<R?>(null)
        val outerScope = this

        val otherJob = launch {
            try {
                other.collect { latestB.set(it) }
            } catch (e: CancellationException) {
                if (isActive) outerScope.cancel(e) // cancel outer scope on cancellation exception, too
            }
        }
        // Each upstream value is paired with the latest value of other; values of other arriving
        // in between are dropped.
        collect { a: T ->
            val b = latestB.get()
            // Until other emits, b is still null and is passed to transform as R.
            emit(transform(a, b as R))
        }
        otherJob.cancel()
    }
}

/** A shared flow read as a plain [Flow] (the community list content merges it with its retries). */
fun <T> kotlinx.coroutines.flow.SharedFlow<T>.toFlow(): Flow<T> = this
