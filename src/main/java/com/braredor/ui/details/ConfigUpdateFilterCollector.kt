package com.braredor.ui.details

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the upstream values of the wanted type.
class ConfigUpdateFilterCollector(private val collector: FlowCollector<ApplicationRepositoryConfig.PutWithdrawParams>) : FlowCollector<Any?>
{
	/**
	 * Null fails the type check, so it is dropped like any other mismatch.
	 */
	override suspend fun emit(value: Any?) = if (value is ApplicationRepositoryConfig.PutWithdrawParams) collector.emit(value) else Unit
}
