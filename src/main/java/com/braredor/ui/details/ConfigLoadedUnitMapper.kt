/*
 * A flow of Unit ticks, one per upstream ActionDeclineParams and in the same order; each
 * collection collects the upstream again.
 */
package com.braredor.ui.details

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigLoadedUnitMapper(private val upstream: Flow<SybebexRepositoryConfig.ActionDeclineParams>) : Flow<Unit>
{
	override suspend fun collect(collector: FlowCollector<Unit>) = upstream.collect(ConfigLoadedUnitCollector(collector))
}
