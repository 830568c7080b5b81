package com.braredor.kmm.feature.home.flows

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector
import com.braredor.kmm.ui.DataStatus.DataStatusCompanion.toUiStatus

/**
 * Map each action end resource emission to a pair of (UIStatus,Int).
 * The [UIStatus] is derived from the resource status.
 * The [Int] is the id taken from the action end request params.
 */
class ActionEndMapCollector(private val collector: FlowCollector<Pair<UIStatus, Int>>) : FlowCollector<DataStore2<*>> {

    override suspend fun emit(value: DataStore2<*>) {
        // Unlike the filter collectors, no status is skipped here. Loading, success and error each
        // map to a UIStatus.
        val status = value.status.toUiStatus()
        // Request must be ActionEndParams. Any other type throws ClassCastException out of emit
        // and cancels the collecting coroutine.
        val config = (value.request as SybebexRepositoryConfig.ActionEndParams)
        val id = config.sybebexId
        collector.emit(status to id)
    }
}
