/*
 * Turns data stores that hold integer ids into stores that hold the result of Card.fromId, keeping
 * status, error and request. A wrapping collector converts each upstream value as it arrives.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.Card

private class MappedStateFlow(private val upstream: Flow<DataStore2<*>>) : Flow<DataStore2<*>?> {
    override suspend fun collect(collector: FlowCollector<DataStore2<*>?>) {
        upstream.collect(MappedStateCollector(collector))
    }

    private class MappedStateCollector(private val collector: FlowCollector<DataStore2<*>?>) : FlowCollector<DataStore2<*>> {
        override suspend fun emit(value: DataStore2<*>) {
            // data must be an Int or null. A null id sends null downstream instead of a store, and
            // any other type fails the cast.
            val it = value.data
            collector.emit(
                (it as Int?)?.let { id ->
                    DataStore2(
                        data = Card.fromId(id),
                        status = value.status,
                        error = value.error,
                        request = value.request
                    )
                }
            )
        }
    }
}
