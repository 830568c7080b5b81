/*
 * Turns a flow of Unit signals into a Boolean flow that emits true once per signal.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueEmitFlow(private val flow: Flow<Unit>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(TrueEmitCollector(collector))
    }
}
