package com.braredor.kmm.feature.home.flows

import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map each action end resource emission to a pair of (UIStatus,Int).
 * The [UIStatus] is derived from the resource status.
 * The [Int] is the id taken from the action end request params.
 */
class ActionEndMapFlow(private val flow: Flow<DataStore2<*>>) : Flow<Pair<UIStatus, Int>> {

    /**
     * Every upstream item yields exactly one pair, including LOADING ones. Filter beforehand if
     * only final states are wanted.
     */
    override suspend fun collect(collector: FlowCollector<Pair<UIStatus, Int>>) {
        flow.collect(ActionEndMapCollector(collector))
    }
}
