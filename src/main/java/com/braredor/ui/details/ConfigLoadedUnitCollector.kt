/*
 * Replaces each ActionDeclineParams with Unit, so downstream learns only that a value arrived, not
 * its contents.
 */
package com.braredor.ui.details

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import kotlinx.coroutines.flow.FlowCollector

class ConfigLoadedUnitCollector(private val collector: FlowCollector<Unit>) : FlowCollector<SybebexRepositoryConfig.ActionDeclineParams>
{
	override suspend fun emit(value: SybebexRepositoryConfig.ActionDeclineParams) = collector.emit(Unit)
}
