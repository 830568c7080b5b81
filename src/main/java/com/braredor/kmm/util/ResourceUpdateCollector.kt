package com.braredor.kmm.util

import com.braredor.kmm.ui.DataStore2 as DataUpdate
import com.braredor.kmm.util.KeyAction as DataUpdateType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the data of each [DataUpdate] that has any, paired with [DataUpdateType.KEY_UPDATE].
 */
class ResourceUpdateCollector<T>(private val collector: FlowCollector<Pair<T, DataUpdateType>>) : FlowCollector<DataUpdate<T>> {

    override suspend fun emit(value: DataUpdate<T>) {
        val data = value.data
        // Updates without data are dropped, so the downstream collector never receives a null
        // first element.
        data?.let {
            collector.emit(data to DataUpdateType.KEY_UPDATE)
        }
    }
}
