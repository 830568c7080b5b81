/*
 * Replaces every upstream proxy state with an empty string, so downstream gets one emission per
 * upstream value but none of its content.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.FlowCollector
import payment.creditcard.state.CreditCardGenerationProxyState

class EmptyNameCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CreditCardGenerationProxyState> {
    override suspend fun emit(value: CreditCardGenerationProxyState) {
        collector.emit("")
    }
}
