/*
 * Turns a flow of errors into a flow of Unit signals; each collect call collects the upstream
 * again through a new SignalCollector.
 */
package com.braredor.feature.payment.creditcard.generation

import app.errors.ErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SignalFlow(
    private val flow: Flow<ErrorType>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(SignalCollector(collector))
    }
}
