/*
 * Exposes an Int flow as a flow of ActionEndParams. Each collect call collects the upstream again
 * through a new ConfigMappingCollector, so nothing is buffered or shared.
 */
package com.braredor.kmm.feature.home.flows

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigMappingFlow(private val upstream: Flow<Int>) :
    Flow<SybebexRepositoryConfig.ActionEndParams> {
    override suspend fun collect(collector: FlowCollector<SybebexRepositoryConfig.ActionEndParams>) =
        upstream.collect(ConfigMappingCollector(collector))
}
