package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Triples seen while any store is loading are dropped, not held back, so they are never re-sent
 * once loading ends.
 */
class TripleFilterCollector(private val downstream: FlowCollector<Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>>) : FlowCollector<Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>> {

  override suspend fun emit(value: Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>) {
    // Passes the triple on only when none of the three is in the loading status.
    if (!(value.first.status == DataStatus.LoadingStatus || value.second.status == DataStatus.LoadingStatus || value.third.status == DataStatus.LoadingStatus)) {
      downstream.emit(value)
    }
  }
}
