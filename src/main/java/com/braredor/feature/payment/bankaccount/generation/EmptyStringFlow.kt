/*
 * Turns a Flow of BankAccountGenerationProxyState into a Flow of String by handing each collection
 * to EmptyStringFlowCollector.
 */
package com.braredor.feature.payment.bankaccount.generation

import app.account2.BankAccountGenerationProxyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyStringFlow(private val flow: Flow<BankAccountGenerationProxyState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // The upstream flow is collected only when this flow is collected, and once per collect
        // call.
        flow.collect(EmptyStringFlowCollector(collector))
    }
}
