/*
 * Unwraps each GateKeeper to its value property and emits that downstream, typed as Any? so null
 * values pass through.
 */
package com.braredor.feature.payment.creditcard.generation

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.FlowCollector

class ValueCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<GateKeeper> {
    override suspend fun emit(value: GateKeeper) {
        collector.emit(value.value)
    }
}
