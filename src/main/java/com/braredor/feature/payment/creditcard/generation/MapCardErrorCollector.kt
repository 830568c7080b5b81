/*
 * Forwards the brand of each CreditCardGenerationProxyState downstream; an element that is null or
 * not a state throws at the cast.
 */
package com.braredor.feature.payment.creditcard.generation

import payment.creditcard.state.CreditCardGenerationProxyState
import kotlinx.coroutines.flow.FlowCollector

class MapCardErrorCollector(private val collector: FlowCollector<Any?>): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit((value as CreditCardGenerationProxyState).brand)
    }

}
