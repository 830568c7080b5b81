/*
 * Ignores the content of each state and emits the fixed currency code EUR downstream.
 */
package com.braredor.feature.payment.bankaccount.generation

import app.account2.BankAccountGenerationProxyState
import kotlinx.coroutines.flow.FlowCollector

class EurCurrencyFlowCollector(private val collector: FlowCollector<String>) :
    FlowCollector<BankAccountGenerationProxyState> {
    override suspend fun emit(value: BankAccountGenerationProxyState) {
        // The emission count is kept, so three upstream states yield three EUR strings.
        collector.emit("EUR")
    }
}
