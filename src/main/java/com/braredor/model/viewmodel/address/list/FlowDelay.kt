package com.braredor.model.viewmodel.address.list

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow

/** Timing helpers that hold back only the values a predicate picks; the others pass at once. */
object FlowDelay {
    /** A value that matches [predicate] is emitted once no newer value came within [timeout] ms. */
    @OptIn(FlowPreview::class)
    fun <T> Flow<T>.debounceWhen(timeout: Long = 300L, predicate: (T) -> Boolean): Flow<T> =
        debounce { if (predicate(it)) timeout else 0L }

    /** Of the values that match [predicate], at most one each [window] ms passes; the rest are dropped. */
    fun <T> Flow<T>.throttleWhen(window: Long, predicate: (T) -> Boolean): Flow<T> = flow {
        var last = 0L
        collect { value ->
            if (!predicate(value)) {
                emit(value)
            } else {
                val now = System.currentTimeMillis()
                if (now - last >= window) {
                    last = now
                    emit(value)
                }
            }
        }
    }
}
