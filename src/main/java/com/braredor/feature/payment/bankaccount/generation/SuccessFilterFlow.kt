/*
 * Narrows a stream of proxy states to those whose postBankAccountStatus equals UIStatus.SUCCESS
 * and drops every other status. Upstream runs only while something collects.
 */
package com.braredor.feature.payment.bankaccount.generation

import app.account2.BankAccountGenerationProxyState
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterFlow(
    val upstream: Flow<BankAccountGenerationProxyState>
) : Flow<BankAccountGenerationProxyState> {

    override suspend fun collect(collector: FlowCollector<BankAccountGenerationProxyState>) {
        upstream.collect(SuccessFilterCollector(collector))
    }

    class SuccessFilterCollector(
        private val downstream: FlowCollector<BankAccountGenerationProxyState>
    ) : FlowCollector<BankAccountGenerationProxyState> {

        override suspend fun emit(value: BankAccountGenerationProxyState) {
            // No deduplication is done, so two consecutive SUCCESS states are both forwarded.
            if (value.postBankAccountStatus == UIStatus.SUCCESS) {
                downstream.emit(value)
            }
        }
    }
}
