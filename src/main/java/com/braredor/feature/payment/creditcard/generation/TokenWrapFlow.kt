/*
 * Adapts a string flow into a flow of snack data; each collect call collects the upstream again
 * through a new TokenWrapCollector, one wrapper per string.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.snack.CreditCardGenerationSnackData

class TokenWrapFlow(
    private val flow: Flow<String>
) : Flow<CreditCardGenerationSnackData> {
    override suspend fun collect(collector: FlowCollector<CreditCardGenerationSnackData>) {
        flow.collect(TokenWrapCollector(collector))
    }
}
