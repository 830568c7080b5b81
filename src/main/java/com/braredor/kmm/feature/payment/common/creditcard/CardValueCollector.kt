/*
 * Forwards the value of each received GateKeeper downstream unchanged, one emission per item, with
 * no filtering.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.FlowCollector

class CardValueCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<GateKeeper> {

    override suspend fun emit(value: GateKeeper) {
        collector.emit(value.value)
    }
}
