/*
 * Wraps any flow so that each upstream element, whatever its value, reaches the collector as false
 * through CardErrorFalseCollector.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class CardErrorFalseFlow(private val flow: Flow<*>): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CardErrorFalseCollector(collector as FlowCollector<Any?>))
    }

}
