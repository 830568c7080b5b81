package com.braredor.ui.details

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the upstream values of the wanted type.
class ConfigLoadedFilterCollector(private val collector: FlowCollector<SybebexRepositoryConfig.ActionDeclineParams>) : FlowCollector<Any?>
{
	/**
	 * Null fails the type check, so it is dropped like any other mismatch.
	 */
	override suspend fun emit(value: Any?) = if (value is SybebexRepositoryConfig.ActionDeclineParams) collector.emit(value) else Unit
}
