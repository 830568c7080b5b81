package com.braredor.feature.payment.creditcard.generation

import payment.creditcard.state.CreditCardGenerationProxyState
import kotlinx.coroutines.flow.FlowCollector

/** Emits true while the card cannot be saved yet. */
class FilterIncompleteCardCollector(private val collector: FlowCollector<Any?>): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null or any non-state value makes the cast throw, and that exception propagates out of
        // collect.
        collector.emit(!(value as CreditCardGenerationProxyState).isSaveEnabled)
    }

}
