package com.braredor.feature.payment.bankaccount.generation

import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import app.account2.BankAccountGenerationProxyState

// Lets through only the params the view model's client reports no problem for.
private class FilteredBankAccountFlow(
        val flow: Flow<BankAccountRepositoryConfig.PostParams>,
        val viewModel: BankAccountGenerationViewModel
    ) : Flow<BankAccountRepositoryConfig.PostParams> by flow
        .filter({
            // A non-null result drops the params silently, so nothing downstream sees the rejected
            // value.
            viewModel.ibanClient.validate(it) == null
        })


/**
 * Emits each state's last repository error and skips states that have none.
 */
private class NonNullStringFlow(
        val flow: Flow<BankAccountGenerationProxyState>,
    ) : Flow<String> by flow
        .mapNotNull({ it.lastRepositoryError })
