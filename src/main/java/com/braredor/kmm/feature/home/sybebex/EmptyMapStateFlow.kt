/*
 * Collects upstream through EmptyMapStateCollector, so every upstream value, of any type, becomes
 * an empty-map DataStore2 in the loading status.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyMapStateFlow(private val upstream: Flow<Any?>) : Flow<DataStore2<Map<Any?, Any?>>> {

  override suspend fun collect(collector: FlowCollector<DataStore2<Map<Any?, Any?>>>) = upstream.collect(EmptyMapStateCollector(collector))
}
