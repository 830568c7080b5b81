/*
 * Collects upstream through EmptyStateCopyCollector, mapping each upstream value, whatever it
 * holds, to a loading DataStore2 wrapping an empty DataList.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateCopyFlow(private val upstream: Flow<Any?>) : Flow<DataStore2<DataList>> {

  override suspend fun collect(collector: FlowCollector<DataStore2<DataList>>) = upstream.collect(EmptyStateCopyCollector(collector))
}
