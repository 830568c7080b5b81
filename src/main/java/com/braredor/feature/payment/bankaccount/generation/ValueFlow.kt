/*
 * Adapts a Flow of GateKeeper into a Flow of String by routing each upstream value through
 * ValueFlowCollector.
 */
package com.braredor.feature.payment.bankaccount.generation

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueFlow(private val flow: Flow<GateKeeper>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // A fresh wrapper per collect call means no state is shared between collectors.
        flow.collect(ValueFlowCollector(collector))
    }
}
