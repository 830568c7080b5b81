/*
 * Forwards from a GateKeeper flow only the values whose isUserInteraction is true. Each collect
 * call wraps the collector and collects upstream again.
 */
package com.braredor.feature.payment.bankaccount.generation

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadyFilterFlow(
    val upstream: Flow<GateKeeper>
) : Flow<GateKeeper> {

    override suspend fun collect(collector: FlowCollector<GateKeeper>) {
        upstream.collect(ReadyFilterCollector(collector))
    }

    class ReadyFilterCollector(
        private val downstream: FlowCollector<GateKeeper>
    ) : FlowCollector<GateKeeper> {

        override suspend fun emit(value: GateKeeper) {
            // No state is kept between values, so each emission is judged on its own.
            if (value.isUserInteraction) {
                downstream.emit(value)
            }
        }
    }
}
