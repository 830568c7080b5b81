package com.braredor.ui.details

import com.braredor.kmm.feature.details.sybebex.SybebexStateProvider

/**
 * A request that carries only a fixed sybebex id for the state provider.
 */
class SybebexIdTarget(override val sybebexId: Int) : SybebexStateProvider.SybebexRequest
