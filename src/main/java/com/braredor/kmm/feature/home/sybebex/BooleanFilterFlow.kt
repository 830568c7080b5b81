/*
 * Each collect collects upstream anew through BooleanFilterCollector, so collectors receive only
 * the true values.
 */
package com.braredor.kmm.feature.home.sybebex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(BooleanFilterCollector(collector))
}
