package com.braredor.kmm.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every value; when [predicate] matches it, emits null after [delayMillis].
 */
class TimedFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: (T) -> Boolean,
    private val delayMillis: Long
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value is forwarded before the predicate runs, and the delay holds back the next
        // upstream value.
        collector.emit(value)
        val match = predicate(value)
        if (match) {
            delay(delayMillis)
            collector.emit(null as T)
        }
    }
}
