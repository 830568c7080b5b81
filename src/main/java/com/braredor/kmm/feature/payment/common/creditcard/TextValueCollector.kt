/*
 * Forwards only the value field of each GateKeeper to the wrapped collector and ignores the rest
 * of it.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.FlowCollector

class TextValueCollector(private val collector: FlowCollector<Any?>) : FlowCollector<GateKeeper> {
    override suspend fun emit(value: GateKeeper) {
        collector.emit(value.value)
    }
}
