/*
 * Forwards each GateKeeper's value downstream as a String, one emission per upstream item.
 */
package com.braredor.feature.payment.bankaccount.generation

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.FlowCollector

class ValueFlowCollector(private val collector: FlowCollector<String>) :
    FlowCollector<GateKeeper> {
    override suspend fun emit(value: GateKeeper) {
        // A null or non-String value makes the cast throw, which ends the collection with that
        // error.
        collector.emit(value.value as String)
    }
}
