/*
 * Forwards the id that getSybebexId extracts from each upstream Bundle; when that id is null,
 * nothing is emitted for that value.
 */
package com.braredor.ui.details

import android.os.Bundle
import com.braredor.ui.util.getSybebexId
import kotlinx.coroutines.flow.FlowCollector

class SavedStateIntFlowCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as Bundle
        getSybebexId(value)?.let {
            collector.emit(it)
        }
    }
}
