/*
 * Maps each proxy state from upstream to one display-name string and forwards it, in the same
 * order, to the wrapped downstream collector.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.FlowCollector
import payment.creditcard.state.CreditCardGenerationProxyState

class DisplayNameCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CreditCardGenerationProxyState> {
    override suspend fun emit(value: CreditCardGenerationProxyState) {
        // The fallback applies only when cardNumber is null: addressLine1 and postalCode are then
        // joined with one space, while an empty cardNumber is used as is.
        val displayName = value.cardNumber
            ?: listOf(value.addressLine1, value.postalCode).joinToString(" ")
        collector.emit(displayName)
    }
}
