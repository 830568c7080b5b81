/*
 * Forwards a list of key and state pairs only when it has at most one entry and that entry's state
 * has finished with success or error.
 */
package com.braredor.kmm.util

import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class ListHeadFilterCollector(
    private val downstream: FlowCollector<List<Pair<Any?, DataStore2<*>>>>,
) : FlowCollector<List<Pair<Any?, DataStore2<*>>>> {
    override suspend fun emit(value: List<Pair<Any?, DataStore2<*>>>) {
        // An empty list never passes, because firstOrNull gives null and neither status matches;
        // any list of two or more entries is dropped.
        if (value.size <= 1 &&
            (value.firstOrNull()?.second?.status == DataStatus.SuccessStatus ||
                    value.firstOrNull()?.second?.status == DataStatus.ErrorStatus)
        ) {
            downstream.emit(value)
        }
    }
}
