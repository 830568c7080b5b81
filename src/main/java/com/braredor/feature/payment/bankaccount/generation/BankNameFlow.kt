/*
 * Adapts a Flow of GateKeeper into a Flow of String by routing each upstream value through
 * BankNameFlowCollector.
 */
package com.braredor.feature.payment.bankaccount.generation

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankNameFlow(private val flow: Flow<GateKeeper>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // A fresh wrapper is built on each collect call, so separate collectors share no state.
        flow.collect(BankNameFlowCollector(collector))
    }
}
