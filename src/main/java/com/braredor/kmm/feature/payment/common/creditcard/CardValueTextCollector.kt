/*
 * Passes the value held by each received GateKeeper straight to the downstream collector, with no
 * conversion to text.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.FlowCollector

class CardValueTextCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<GateKeeper> {

    override suspend fun emit(value: GateKeeper) {
        collector.emit(value.value)
    }
}
