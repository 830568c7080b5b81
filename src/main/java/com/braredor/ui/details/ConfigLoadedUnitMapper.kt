package com.braredor.ui.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream value into Unit, so only the fact of an arrival is passed on.
 */
class ConfigLoadedUnitMapper(private val upstream: Flow<*>) : Flow<Unit>
{
	override suspend fun collect(collector: FlowCollector<Unit>) = upstream.collect(ConfigLoadedUnitCollector(collector))
}
