/*
 * Maps each DataStore2 to a pair of its data and KEY_INCREMENT, then emits that pair to the
 * downstream collector.
 */
package com.braredor.kmm.util

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class IncrementKeyMapper(private val downstream: FlowCollector<Pair<Any, KeyAction>>) : FlowCollector<DataStore2<*>> {
    override suspend fun emit(value: DataStore2<*>) {
        // When data is null, nothing is emitted for that value.
        value.data?.let {
            downstream.emit(it to KeyAction.KEY_INCREMENT)
        }
    }
}
