/*
 * Turns a Flow of BankAccountGenerationProxyState into a Flow of String by handing each collection
 * to EurCurrencyFlowCollector.
 */
package com.braredor.feature.payment.bankaccount.generation

import app.account2.BankAccountGenerationProxyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EurCurrencyFlow(private val flow: Flow<BankAccountGenerationProxyState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // A new collector wrapper is created per collect call and wraps the downstream collector.
        flow.collect(EurCurrencyFlowCollector(collector))
    }
}
