package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class EmptyMapStateCollector(private val downstream: FlowCollector<DataStore2<Map<Any?, Any?>>>) : FlowCollector<Any?> {

  // Every upstream value is replaced by an empty map in the loading status.
  override suspend fun emit(value: Any?) {
    // One placeholder is emitted per upstream value; the map is empty and the error argument null.
    downstream.emit(DataStore2(emptyMap<Any?, Any?>(), DataStatus.LoadingStatus, null, InitRequest))
  }
}
