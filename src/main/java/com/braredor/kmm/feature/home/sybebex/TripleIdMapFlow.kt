/*
 * Narrows triples with an untyped middle id to triples with an Int id. A wrapping collector passes
 * both outer data stores through unchanged.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class TripleIdMapFlow(private val upstream: Flow<Triple<DataStore2<*>, Any?, DataStore2<*>>>) : Flow<Triple<DataStore2<*>, Int, DataStore2<*>>> {
    override suspend fun collect(collector: FlowCollector<Triple<DataStore2<*>, Int, DataStore2<*>>>) {
        upstream.collect(TripleIdMapCollector(collector))
    }

    private class TripleIdMapCollector(
        private val collector: FlowCollector<Triple<DataStore2<*>, Int, DataStore2<*>>>
    ) : FlowCollector<Triple<DataStore2<*>, Any?, DataStore2<*>>> {
        /**
         * Example: (a, 7, b) is re-emitted with 7 typed as Int, and (a, null, b) emits nothing. A
         * middle value that is neither null nor an Int fails the cast.
         */
        override suspend fun emit(value: Triple<DataStore2<*>, Any?, DataStore2<*>>) {
            // Triples without an id are dropped.
            value.second.let {
                (it as Int?)
            }?.let {
                collector.emit(Triple(value.first, it, value.third))
            }
        }
    }
}
