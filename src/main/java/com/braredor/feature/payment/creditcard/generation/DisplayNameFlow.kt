/*
 * Adapts a flow of proxy states into a flow of display names; each collect call collects the
 * upstream again through a new DisplayNameCollector.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import payment.creditcard.state.CreditCardGenerationProxyState

class DisplayNameFlow(
    private val flow: Flow<CreditCardGenerationProxyState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(DisplayNameCollector(collector))
    }
}
