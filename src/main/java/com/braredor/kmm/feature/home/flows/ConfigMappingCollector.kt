/*
 * Forwards each Int it receives to the downstream collector, wrapped as ActionEndParams.
 * ConfigMappingFlow creates one of these for each collection.
 */
package com.braredor.kmm.feature.home.flows

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigMappingCollector(
    private val downstream: FlowCollector<SybebexRepositoryConfig.ActionEndParams>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) =
        downstream.emit(SybebexRepositoryConfig.ActionEndParams(value))
}
