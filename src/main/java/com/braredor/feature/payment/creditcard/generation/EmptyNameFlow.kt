/*
 * Adapts a flow of proxy states into a flow of empty strings; each collect call collects the
 * upstream again through a new EmptyNameCollector.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import payment.creditcard.state.CreditCardGenerationProxyState

class EmptyNameFlow(
    private val flow: Flow<CreditCardGenerationProxyState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(EmptyNameCollector(collector))
    }
}
