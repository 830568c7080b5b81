/*
 * Works as the inverse of FilterCollector: it forwards DataStore2 values only when
 * DataStore2.isLoading is false and drops loading ones.
 */
package com.braredor.kmm.util

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class NegatedFilterCollector(private val downstream: FlowCollector<DataStore2<*>>) : FlowCollector<DataStore2<*>> {
    override suspend fun emit(value: DataStore2<*>) {
        if (!DataStore2.isLoading(value)) {
            downstream.emit(value)
        }
    }
}
