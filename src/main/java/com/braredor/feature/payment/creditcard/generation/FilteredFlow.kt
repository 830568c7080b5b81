/*
 * Makes an upstream GateKeeper flow deliver only user-interaction values, by collecting it through
 * a fresh FilteredCollector for each collector.
 */
package com.braredor.feature.payment.creditcard.generation

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val upstream: Flow<GateKeeper>) :
    Flow<GateKeeper> {
    override suspend fun collect(collector: FlowCollector<GateKeeper>) {
        upstream.collect(FilteredCollector(collector))
    }
}
