/*
 * Forwards to the wrapped collector only the values that DataStore2.isSuccess accepts; every other
 * value is dropped without being emitted downstream.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class ClientItemCollector(
    private val collector: FlowCollector<DataStore2<*>>
) : FlowCollector<DataStore2<*>> {
    override suspend fun emit(value: DataStore2<*>) {
        if(DataStore2.isSuccess(value)) {
            collector.emit(value)
        }
    }
}
