package com.braredor.kmm.feature.home.flows

import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map each action archive resource emission to a pair of (UIStatus,Int).
 * The [UIStatus] is derived from the resource status.
 * The [Int] is the id taken from the action archive request params.
 */
class ActionArchiveMapFlow(private val flow: Flow<DataStore2<*>>) : Flow<Pair<UIStatus, Int>> {

    /**
     * Emits one pair per upstream item, with the same mapping as the action end flow but reading
     * archive params.
     */
    override suspend fun collect(collector: FlowCollector<Pair<UIStatus, Int>>) {
        flow.collect(ActionArchiveMapCollector(collector))
    }
}
