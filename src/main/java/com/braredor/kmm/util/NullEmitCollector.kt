/*
 * Ignores the content of each DataStore2 and emits null downstream instead, so each upstream value
 * becomes one null signal.
 */
package com.braredor.kmm.util

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class NullEmitCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<DataStore2<*>> {
    override suspend fun emit(value: DataStore2<*>) {
        downstream.emit(null)
    }
}
