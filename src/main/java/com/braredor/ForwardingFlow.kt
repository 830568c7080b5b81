/*
 * Relays every value of a wrapped flow to the downstream collector unchanged, nulls included, by
 * collecting through a ForwardingCollector.
 */
package com.braredor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collection is lazy: no values move until collect is called on this flow.
 */
class ForwardingFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(ForwardingCollector(collector))
    }
}

/** Passes every value on to the downstream collector unchanged. */
class ForwardingCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
