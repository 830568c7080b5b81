/*
 * Emits null downstream for every incoming list, whatever it holds, including an empty list.
 */
package com.braredor.kmm.util

import kotlinx.coroutines.flow.FlowCollector

class NullListEmitCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        downstream.emit(null)
    }
}
