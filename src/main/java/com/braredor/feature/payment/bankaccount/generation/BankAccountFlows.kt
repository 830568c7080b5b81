/*
 * Adapts the constructor's flows into the view model's FlowOutput and moves each upstream onto
 * Dispatchers.IO. Only the proxy state is hot and shared. The rest stay cold, so each collector
 * starts its own upstream collection.
 */
package com.braredor.feature.payment.bankaccount.generation

import app.account2.BankAccountGenerationProxyState
import androidx.lifecycle.viewModelScope
import appstate.ApplicationStateSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

/**
 * The constructor parameters are not stored; they are only wired into the properties below.
 */
internal class BankAccountFlows(
    proxy: Flow<BankAccountGenerationProxyState>,
    viewModel: BankAccountGenerationViewModel3,
    accounts: Flow<BankAccountRepositoryData.Account?>,
    bankAccounts: Flow<BankAccountRepositoryData.BankAccount?>,
    config: Flow<BankAccountRepoUIConfig?>,
    balance: Flow<BankAccountRepositoryData.CountryBalance?>,
    loading: Flow<Boolean?>,
    error : Flow<String?>
) : BankAccountGenerationViewModel3.FlowOutput {

    // Shared in the view model scope, replaying the latest state to new collectors
    override val accountNumberStatus = proxy.flowOn(
        context = Dispatchers.IO,
    ).shareIn(
        scope = viewModel.viewModelScope,
        started = SharingStarted.Eagerly,
        replay = 1
    )

    /**
     * flowOn changes only where the upstream runs, and collectors still receive values in their
     * own context. ibanStatus forwards the loading flow unchanged.
     */
    override val ibanStatus = loading.flowOn(
        context = Dispatchers.IO,
    )

    /**
     * The application state is read once, when this object is built, and every collector gets that
     * single value.
     */
    override val countryStatus = flowOf(ApplicationStateSource.of(viewModel.getApplication()))
        .flowOn(
            context = Dispatchers.IO,
        )

    override val addressStatus = balance.flowOn(
        context = Dispatchers.IO,
    )

    override val accountHolderStatus = accounts.flowOn(
        context = Dispatchers.IO,
    )

    override val currencyStatus = bankAccounts.flowOn(
        context = Dispatchers.IO,
    )

    override val routingStatus = config.flowOn(
        context = Dispatchers.IO,
    )

    override val bankNameStatus = error.flowOn(
        context = Dispatchers.IO,
    )

}
