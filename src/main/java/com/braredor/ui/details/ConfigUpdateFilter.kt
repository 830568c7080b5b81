/*
 * Narrows an untyped flow to ApplicationRepositoryConfig.PutWithdrawParams values and skips any
 * other value or null; each collect subscribes to the upstream again.
 */
package com.braredor.ui.details

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigUpdateFilter(private val upstream: Flow<*>) : Flow<ApplicationRepositoryConfig.PutWithdrawParams>
{
	override suspend fun collect(collector: FlowCollector<ApplicationRepositoryConfig.PutWithdrawParams>) = upstream.collect(ConfigUpdateFilterCollector(collector))
}
