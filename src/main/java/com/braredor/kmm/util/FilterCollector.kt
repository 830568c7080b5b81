/*
 * Forwards only the DataStore2 values for which DataStore2.isLoading is true; every other value is
 * dropped without emitting.
 */
package com.braredor.kmm.util

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(private val downstream: FlowCollector<DataStore2<*>>) : FlowCollector<DataStore2<*>> {
    override suspend fun emit(value: DataStore2<*>) {
        if (DataStore2.isLoading(value)) {
            downstream.emit(value)
        }
    }
}
