/*
 * Forwards true for every element it receives and ignores the value itself.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.FlowCollector

class UnitToTrueCollector(private val collector: FlowCollector<Any?>): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(true)
    }

}
