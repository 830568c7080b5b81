/*
 * Narrows an untyped flow to its ActionDeclineParams values and drops all others, nulls included;
 * each collect subscribes upstream again.
 */
package com.braredor.ui.details

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigLoadedFilter(private val upstream: Flow<*>) : Flow<SybebexRepositoryConfig.ActionDeclineParams>
{
	override suspend fun collect(collector: FlowCollector<SybebexRepositoryConfig.ActionDeclineParams>) = upstream.collect(ConfigLoadedFilterCollector(collector))
}
