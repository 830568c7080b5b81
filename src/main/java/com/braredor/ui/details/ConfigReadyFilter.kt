/*
 * Narrows an untyped flow to its ActionHideParams values and skips everything else, including
 * nulls; collecting it collects the upstream again each time.
 */
package com.braredor.ui.details

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigReadyFilter(private val upstream: Flow<*>) : Flow<SybebexRepositoryConfig.ActionHideParams>
{
	override suspend fun collect(collector: FlowCollector<SybebexRepositoryConfig.ActionHideParams>) = upstream.collect(ConfigReadyFilterCollector(collector))
}
