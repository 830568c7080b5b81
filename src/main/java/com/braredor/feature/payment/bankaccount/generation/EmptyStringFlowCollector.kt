/*
 * Replaces each upstream state with a constant string, ignoring the state's content.
 */
package com.braredor.feature.payment.bankaccount.generation

import app.account2.BankAccountGenerationProxyState
import kotlinx.coroutines.flow.FlowCollector

class EmptyStringFlowCollector(private val collector: FlowCollector<String>) :
    FlowCollector<BankAccountGenerationProxyState> {

    // Every state is mapped to an empty string.
    override suspend fun emit(value: BankAccountGenerationProxyState) {
        // The emission count is preserved: three upstream states, duplicates included, give three
        // downstream strings.
        collector.emit("")
    }
}
