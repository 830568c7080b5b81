/*
 * Wraps a flow of DataStore2 values so that collecting it collects the upstream through a
 * filtering collector, which hands only success or error values to the downstream collector.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only values that are successful or errors
class PhoneVerifyFilter(private val flow: Flow<DataStore2<*>>):Flow<DataStore2<*>> {
    override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
        // Every other value, such as loading, is dropped silently.
        flow.collect(PhoneVerifyFilterCollector(collector))
    }

    class PhoneVerifyFilterCollector(private val downstream:FlowCollector<DataStore2<*>>): FlowCollector<DataStore2<*>>{
        override suspend fun emit(value: DataStore2<*>) {
            if (DataStore2.isSuccess(value) || DataStore2.isError(value)){
                downstream.emit(value)
            }
        }
    }
}
