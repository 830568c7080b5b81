/*
 * Passes a proxy state downstream only when its deleteCreditCardStatus equals UIStatus.SUCCESS;
 * states with any other status are dropped without emitting anything.
 */
package com.braredor.feature.payment.creditcard.generation

import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector
import payment.creditcard.state.CreditCardGenerationProxyState

class SuccessStatusCollector(private val downstream: FlowCollector<CreditCardGenerationProxyState>) :
    FlowCollector<CreditCardGenerationProxyState> {
    override suspend fun emit(value: CreditCardGenerationProxyState) {
        if (value.deleteCreditCardStatus == UIStatus.SUCCESS) downstream.emit(value)
    }
}
