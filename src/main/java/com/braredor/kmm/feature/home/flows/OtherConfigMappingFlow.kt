/*
 * Exposes an Int flow as a flow of ActionDeclineParams. Each collect call collects the upstream
 * again through a new OtherConfigMappingCollector, so values are mapped one by one, in order,
 * without buffering.
 */
package com.braredor.kmm.feature.home.flows

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OtherConfigMappingFlow(private val upstream: Flow<Int>) :
    Flow<ApplicationRepositoryConfig.ActionDeclineParams> {
    override suspend fun collect(collector: FlowCollector<ApplicationRepositoryConfig.ActionDeclineParams>) =
        upstream.collect(OtherConfigMappingCollector(collector))
}
