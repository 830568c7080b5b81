/*
 * Forwards each GateKeeper's value downstream as a String, keeping the order of emissions.
 */
package com.braredor.feature.payment.bankaccount.generation

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.FlowCollector

class HolderNameFlowCollector(private val collector: FlowCollector<String>) :
    FlowCollector<GateKeeper> {
    override suspend fun emit(value: GateKeeper) {
        // A null or non-String value makes the cast throw and fails the collection.
        collector.emit(value.value as String)
    }
}
