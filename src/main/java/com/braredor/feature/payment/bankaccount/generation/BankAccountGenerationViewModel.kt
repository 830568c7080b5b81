/*
 * Builds one shared UI state stream for generating a bank account. It merges the manager's current
 * account with successful results from the repository's three flows. It also derives a combined
 * status from two of those flows and turns the latest error from any of them into display text.
 * These four streams are combined through the account state mapper on a background dispatcher and
 * shared with one replayed value, which callers reach through a StateProvider.
 */
package com.braredor.feature.payment.bankaccount.generation

import app.account2.AccountStateMapper
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import bankaccount.mapping.BankAccountRepository
import com.braredor.kmm.client.user.UserBankAccountManager
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.util.AppLocale
import app.fetch.DataResource
import app.model.BankAccount
import app.errors.RepositoryError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import app.state.describe
import app.state.toUiStatus

class BankAccountGenerationViewModel(
    bankAccountRepository: BankAccountRepository,
    bankAccountManager: UserBankAccountManager,
    application: Application,
) : AndroidViewModel(application) {

    private val accountStateMapper = AccountStateMapper(AppLocale.get())

    private val stateFlow: Flow<*>

    init {
        // The session pair is read once at construction, and nothing here sets this flow again, so
        // later session changes never reach the state stream.
        val userSessionStateFlow = MutableStateFlow(
            UserSessionManager.billingRepository to UserSessionManager.sessionInfo
        )

        // Each repository flow is obtained once and shared by the derived flows below.
        val accountIds = bankAccountRepository.getFlow
        val accounts = bankAccountRepository.postFlow
        val statuses = bankAccountRepository.deleteFlow

        // Starting with the manager's account gives a value before any repository success. A
        // successful delete-flow emission maps to null and clears the account, as does a success
        // whose data is not a BankAccount.
        val accountFlow = merge(
            flowOf(bankAccountManager.account),
            accountIds.filter { DataResource.isSuccess(it) }.map { it.data as? BankAccount },
            accounts.filter { DataResource.isSuccess(it) }.map { it.data as? BankAccount },
            statuses.filter { DataResource.isSuccess(it) }.map { null },
        )

        // Each side starts with null so combine can emit before either repository flow does, and a
        // null status stays null instead of being converted.
        val statusesFlow = with(AddressListFlows) {
            combine(
                merge(flowOf<DataResource.Status?>(null), accounts.map { it.status })
                    .reset { it == DataResource.Status.SUCCESS }
                    .map { it?.toUiStatus() },
                merge(flowOf<DataResource.Status?>(null), statuses.map { it.status })
                    .reset { it == DataResource.Status.SUCCESS }
                    .map { it?.toUiStatus() },
            ) { accountsStatus, statusesStatus ->
                accountStateMapper.createStatus(accountsStatus, statusesStatus)
            }
        }

        // Errors of all three sources, turned into display text.
        val errorFlow = with(AddressListFlows) {
            // Each source starts with null so the error stream emits at once. The merged stream
            // carries whichever source emitted last, and a null error gives null text.
            merge(
                merge(flowOf<RepositoryError?>(null), accountIds.map { it.error }).reset(32L) { it != null },
                merge(flowOf<RepositoryError?>(null), accounts.map { it.error }).reset(32L) { it != null },
                merge(flowOf<RepositoryError?>(null), statuses.map { it.error }).reset(32L) { it != null },
            )
        }.map { error ->
            error?.type?.describe(getApplication<Application>())
        }

        // combine waits for one value from each of the four streams, which the leading flowOf
        // values supply. Lazily starts sharing on the first subscriber and keeps running until
        // viewModelScope is cancelled, and a replay of 1 gives late subscribers the latest state.
        stateFlow = combine(
            accountFlow,
            userSessionStateFlow,
            statusesFlow,
            errorFlow,
        ) { account, userSession, status, error ->
            accountStateMapper.createState(account, userSession.first, userSession.second, status, error)
        }
            .flowOn(Dispatchers.Default)
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)
    }

    /**
     * Each call returns a new object, but all of them expose the same shared stream.
     */
    fun createStateProvider() = object : StateProvider {
        override val stateFlow: Flow<*> =
            this@BankAccountGenerationViewModel.stateFlow
    }

    interface StateProvider {

        val stateFlow: Flow<*>

    }

}
