/*
 * Forwards a DataStore downstream only when its data map is non-empty or its status is an error.
 * It also forwards a success for a GetHomeBSDays2Params request whose numberDays is -1.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore
import kotlinx.coroutines.flow.FlowCollector

class LoadingFilterCollector(private val collector: FlowCollector<DataStore>) : FlowCollector<DataStore> {
    override suspend fun emit(value: DataStore) {
        val hasData = ((value.data as Map<*, *>?)?.isNotEmpty() ?: false) || value.status == DataStatus.ErrorStatus
        val reqStatus = value.status == DataStatus.SuccessStatus
        val reqNumDays = (value.request as? HomeRepositoryConfig.GetHomeBSDays2Params)?.numberDays
        // Example: a success with an empty map and numberDays of 7 is dropped.
        val configEmitValue = reqStatus && reqNumDays == -1
        if (hasData || configEmitValue) {
            collector.emit(value)
        }
    }
}
