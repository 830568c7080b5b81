package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that extracts the value from a [GateKeeper] action.
 */
class CardValueFlow(
    private val source: Flow<GateKeeper>
) : Flow<Any?> {

    /**
     * Emits one value per action, in source order.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(CardValueCollector(collector))
    }
}
