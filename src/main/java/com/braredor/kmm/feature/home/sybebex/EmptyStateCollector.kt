package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateCollector(private val downstream: FlowCollector<DataStore2<DataList>>) : FlowCollector<Any?> {

  // Every upstream value is replaced by an empty list in the loading status.
  override suspend fun emit(value: Any?) {
    // A fresh placeholder is built per upstream value, so each upstream emission yields exactly
    // one downstream emission.
    downstream.emit(DataStore2(DataList(emptyList(), null, null, null, null, 0, 0, 0L), DataStatus.LoadingStatus, null, InitRequest))
  }
}
