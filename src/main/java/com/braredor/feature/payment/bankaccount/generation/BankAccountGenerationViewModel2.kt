/*
 * Forwards parameters from three input flows to the bank account repository: get params go to
 * fetch, post params go to post and delete params go to delete. Each flow is collected in its own
 * coroutine on the IO dispatcher inside viewModelScope, so all three stop when the ViewModel is
 * cleared.
 */
package com.braredor.feature.payment.bankaccount.generation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import bankaccount.mapping.BankAccountRepository
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class BankAccountGenerationViewModel2(
    private val bankAccountRepository: BankAccountRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Only the Job of the delete collector is returned; cancelling it leaves the fetch and post
     * collectors running until viewModelScope ends.
     */
    fun generate(input: GenerationInput): Job {
        viewModelScope.launch(Dispatchers.IO) {
            // collect handles emissions one after another, so the next params are taken only after
            // the repository call for the current one returns.
            input.transactionFlow().collect {
                bankAccountRepository.fetchBankAccount(it)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            input.statusFlow().collect {
                bankAccountRepository.postBankAccount(it)
            }
        }
        return viewModelScope.launch(Dispatchers.IO) {
            input.balanceFlow().collect {
                bankAccountRepository.deleteBankAccount(it)
            }
        }
    }


    /**
     * Implementers supply the three flows; each is read once per generate call.
     */
    interface GenerationInput {
        fun transactionFlow(): Flow<BankAccountRepositoryConfig.GetParams>
        fun statusFlow(): Flow<BankAccountRepositoryConfig.PostParams>
        fun balanceFlow(): Flow<BankAccountRepositoryConfig.DeleteParams>
    }
}
