/*
 * Forwards a DataStore unless its list is null or empty while its status is neither error nor
 * success. A success with no items still passes.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyFilterCollector(private val collector: FlowCollector<DataStore>) : FlowCollector<DataStore> {
    override suspend fun emit(value: DataStore) {
        val data = (value.data as DataList?)?.data
        if (!data.isNullOrEmpty() || value.status == DataStatus.ErrorStatus || value.status == DataStatus.SuccessStatus) {
            collector.emit(value)
        }
    }
}
