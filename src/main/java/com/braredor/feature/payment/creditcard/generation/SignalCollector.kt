/*
 * Drops each error's details and emits Unit downstream, giving one signal per upstream ErrorType.
 */
package com.braredor.feature.payment.creditcard.generation

import app.errors.ErrorType
import kotlinx.coroutines.flow.FlowCollector

class SignalCollector(
    private val collector: FlowCollector<Unit>
) : FlowCollector<ErrorType> {
    override suspend fun emit(value: ErrorType) {
        collector.emit(Unit)
    }
}
