/*
 * Exposes an upstream GateKeeper flow with only user-interaction values kept, by collecting it
 * through a new ValidityCollector for each collector.
 */
package com.braredor.feature.payment.creditcard.generation

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidityFlow(private val upstream: Flow<GateKeeper>) : Flow<GateKeeper> {
    override suspend fun collect(collector: FlowCollector<GateKeeper>) {
        upstream.collect(ValidityCollector(collector))
    }
}
