/*
 * Drops each string and emits Unit in its place.
 */
package com.braredor.feature.payment.bankaccount.generation

import kotlinx.coroutines.flow.FlowCollector

class FirstStringFlowCollector(
    private val collector: FlowCollector<Unit>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Runs for every upstream string, so empty strings and repeats also produce Unit.
        collector.emit(Unit)
    }
}
