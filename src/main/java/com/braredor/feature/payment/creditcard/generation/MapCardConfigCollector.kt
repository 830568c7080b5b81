/*
 * Builds delete params from each CreditCardGenerationProxyState with a new CreditCardMapper per
 * element and forwards them downstream.
 */
package com.braredor.feature.payment.creditcard.generation

import creditcard.repository.CreditCardMapper
import payment.creditcard.state.CreditCardGenerationProxyState
import kotlinx.coroutines.flow.FlowCollector

class MapCardConfigCollector(private val collector: FlowCollector<Any?>): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any element that is not a state, including null, makes this cast throw out of collect.
        collector.emit(CreditCardMapper().buildDeleteParams(value as CreditCardGenerationProxyState))
    }
}
