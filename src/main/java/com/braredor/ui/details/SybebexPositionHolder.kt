/*
 * Presents a fixed index as the sybebexId of a flow factory request.
 */
package com.braredor.ui.details

import com.braredor.kmm.feature.details.sybebex.SybebexFlowFactory

class SybebexPositionHolder(private val index: Int) : SybebexFlowFactory.SybebexRequest {
    override val sybebexId: Int
        get() = index
}
