/*
 * Forwards each Int it receives to the downstream collector, wrapped as ActionDeclineParams.
 * OtherConfigMappingFlow creates one of these for each collection.
 */
package com.braredor.kmm.feature.home.flows

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import kotlinx.coroutines.flow.FlowCollector

internal class OtherConfigMappingCollector(
    private val downstream: FlowCollector<ApplicationRepositoryConfig.ActionDeclineParams>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) =
        downstream.emit(ApplicationRepositoryConfig.ActionDeclineParams(value))
}
