package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the same placeholder as EmptyStateCollector; changing one without the other makes the two
 * flows disagree.
 */
class EmptyStateCopyCollector(private val downstream: FlowCollector<DataStore2<DataList>>) : FlowCollector<Any?> {

  // Every upstream value is replaced by an empty list in the loading status.
  override suspend fun emit(value: Any?) {
    downstream.emit(DataStore2(DataList(emptyList(), null, null, null, null, 0, 0, 0L), DataStatus.LoadingStatus, null, InitRequest))
  }
}
