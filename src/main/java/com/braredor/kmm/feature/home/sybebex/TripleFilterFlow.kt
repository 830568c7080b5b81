/*
 * Collects upstream through TripleFilterCollector, passing on a triple only when none of its three
 * DataStore2 statuses is LoadingStatus; the rest are dropped.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TripleFilterFlow(private val upstream: Flow<Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>>) : Flow<Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>> {

  override suspend fun collect(collector: FlowCollector<Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>>) = upstream.collect(TripleFilterCollector(collector))
}
