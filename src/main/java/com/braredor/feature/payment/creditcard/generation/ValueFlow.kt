/*
 * Adapts a GateKeeper flow into a flow of their values; each collect call collects the upstream
 * again through a new ValueCollector.
 */
package com.braredor.feature.payment.creditcard.generation

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueFlow(
    private val flow: Flow<GateKeeper>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(ValueCollector(collector))
    }
}
