/*
 * Wraps any flow so that each element, Unit signals included, reaches the collector as true
 * through UnitToTrueCollector.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class UnitToTrueFlow(private val flow: Flow<*>): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(UnitToTrueCollector(collector as FlowCollector<Any?>))
    }

}
