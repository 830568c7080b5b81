/*
 * Wraps each upstream string in a CreditCardGenerationSnackData and passes it downstream, keeping
 * the order and the count of emissions.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.FlowCollector
import ui.snack.CreditCardGenerationSnackData

class TokenWrapCollector(
    private val collector: FlowCollector<CreditCardGenerationSnackData>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(CreditCardGenerationSnackData(value))
    }
}
