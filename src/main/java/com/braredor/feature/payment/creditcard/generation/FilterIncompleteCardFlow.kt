/*
 * Turns a flow of CreditCardGenerationProxyState into one Boolean per state, which is true when
 * isSaveEnabled is false, through FilterIncompleteCardCollector.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FilterIncompleteCardFlow(private val flow: Flow<*>): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(FilterIncompleteCardCollector(collector as FlowCollector<Any?>))
    }

}
