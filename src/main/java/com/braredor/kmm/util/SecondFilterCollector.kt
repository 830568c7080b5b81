/*
 * Forwards a DataStore2 downstream only when DataStore2.isReady accepts it; values that fail the
 * check are dropped without emitting.
 */
package com.braredor.kmm.util

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class SecondFilterCollector(private val downstream: FlowCollector<DataStore2<*>>) : FlowCollector<DataStore2<*>> {
    override suspend fun emit(value: DataStore2<*>) {
        if (DataStore2.isReady(value)) {
            downstream.emit(value)
        }
    }
}
