package com.braredor.model.viewmodel.address.list

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

object AddressListFlows {
    fun <T> Flow<T>.log(tag: String): Flow<T> = onEach { value ->
        Logger.log("[FLOW_TAG:$tag||THREAD:${Thread.currentThread().name}] $value")
    }

    /** The call form of [log]: [flow] with each value logged under [tag]. */
    fun <T> keyed(flow: Flow<T>, tag: String): Flow<T> = flow.log(tag)

    /** Passes on the statuses that match [predicate], and null in place of any other: its caller reads that as not (or no longer) ready. */
    fun <T> Flow<T>.filterStatus(predicate: suspend (T) -> Boolean): Flow<T?> = map { if (predicate(it)) it else null }

    /**
     * Re-emits every value; when [predicate] matches a value, waits [delay] ms and then emits null.
     */
    fun <T> Flow<T>.reset(delay: Long = 150, predicate: (T) -> Boolean): Flow<T?> = flow {
        this@reset.collect { value ->
            emit(value)
            if (predicate(value)) {
                // Suspends upstream collection, delaying the next value too.
                kotlinx.coroutines.delay(delay)
                emit(null)
            }
        }
    }

    /**
     * Combines each value with the latest value of [other]; values arriving before [other] has emitted are dropped.
     */
    fun <T, U, R> Flow<T>.withLatestFrom(other: Flow<U>, transform: suspend (T, U) -> R): Flow<R> = flow {
        // The scope waits for the launched collector, which is cancelled once the source flow
        // completes.
        coroutineScope {
            // Shared between the launched collector and this one; null means nothing seen yet, so
            // a null from other also drops values.
            val latestOther = AtomicReference<U>()
            val sourceDone = AtomicBoolean(false)
            val otherJob = launch {
                try {
                    other.collect { latestOther.set(it) }
                } catch (e: CancellationException) {
                    if (!sourceDone.get()) this@coroutineScope.cancel(e)
                }
            }
            this@withLatestFrom.collect {
                latestOther.get()?.let { unpackedOther ->
                    emit(transform(it, unpackedOther))
                }
            }
            sourceDone.set(true)
            otherJob.cancel()
        }
    }

    /** Combines the latest values of two flows (kotlinx combine); the call form the payment combiners use. */
    fun <T1, T2, R> combine(flow: Flow<T1>, flow2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
        kotlinx.coroutines.flow.combine(flow, flow2, transform)

    fun <T1, T2, R> combineFlows(flow: Flow<T1>, flow2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
        combine(flow, flow2, transform)

    /** The call form of [withLatestFrom] the payment combiners use. */
    @JvmName("withLatestFromOf")
    fun <T, U, R> withLatestFrom(flow: Flow<T>, other: Flow<U>, transform: suspend (T, U) -> R): Flow<R> =
        flow.withLatestFrom(other, transform)

    fun <T1, T2, R> combineSettleCount(flow: Flow<T1>, flow2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
        combine(flow, flow2, transform)

    fun <T1, T2, R> combineAddress(flow: Flow<T1>, flow2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
        combine(flow, flow2, transform)
}
