/*
 * Collects upstream through EmptyStateCollector, so every upstream value, whatever its type,
 * becomes a loading DataStore2 holding an empty DataList.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.DataList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateFlow(private val upstream: Flow<Any?>) : Flow<DataStore2<DataList>> {

  override suspend fun collect(collector: FlowCollector<DataStore2<DataList>>) = upstream.collect(EmptyStateCollector(collector))
}
