package com.braredor.kmm.feature.home.flows

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector
import com.braredor.kmm.ui.DataStatus.DataStatusCompanion.toUiStatus

/**
 * Map each action archive resource emission to a pair of (UIStatus,Int).
 * The [UIStatus] is derived from the resource status.
 * The [Int] is the id taken from the action archive request params.
 */
class ActionArchiveMapCollector(private val collector: FlowCollector<Pair<UIStatus, Int>>) : FlowCollector<DataStore2<*>> {

    override suspend fun emit(value: DataStore2<*>) {
        val status = value.status.toUiStatus()
        // Request must be ActionArchiveParams. A mismatch throws ClassCastException; nothing here
        // catches it.
        val config = (value.request as SybebexRepositoryConfig.ActionArchiveParams)
        val id = config.sybebexId
        collector.emit(status to id)
    }
}
