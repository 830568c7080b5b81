/*
 * Filters an upstream proxy-state flow to states whose deleteCreditCardStatus is UIStatus.SUCCESS,
 * delegating that check to SuccessStatusCollector on each collection.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import payment.creditcard.state.CreditCardGenerationProxyState

class SuccessStatusFlow(private val upstream: Flow<CreditCardGenerationProxyState>) :
    Flow<CreditCardGenerationProxyState> {
    override suspend fun collect(collector: FlowCollector<CreditCardGenerationProxyState>) {
        upstream.collect(SuccessStatusCollector(collector))
    }
}
