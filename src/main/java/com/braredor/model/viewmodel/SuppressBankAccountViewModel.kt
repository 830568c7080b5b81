package com.braredor.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Activity-scoped relay of the bank account suppression confirmation: the host screen collects
 * [confirmations] and deletes the account.
 */
class SuppressBankAccountViewModel : ViewModel() {

    interface Inputs {
        fun confirm(): Flow<Any?>
    }

    private val confirmFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val confirmations: SharedFlow<Unit> = confirmFlow

    fun bind(inputs: Inputs) {
        viewModelScope.launch { inputs.confirm().collect { confirmFlow.emit(Unit) } }
    }

    /**
     * Holds the latest delete request from [input]; each confirmation sends it on as [OutputFlowHolder.flowB].
     */
    fun observeInput(input: FlowSource): OutputFlowHolder {
        val pending = MutableStateFlow<BankAccountRepositoryConfig.DeleteParams?>(null)
        viewModelScope.launch { input.flow.collect { pending.value = it } }
        return object : OutputFlowHolder {
            override val flowB: Flow<BankAccountRepositoryConfig.DeleteParams> =
                confirmations.mapNotNull { pending.value }
        }
    }

    interface FlowSource {
        val flow: Flow<BankAccountRepositoryConfig.DeleteParams>
    }

    interface OutputFlowHolder {
        val flowB: Flow<BankAccountRepositoryConfig.DeleteParams>
    }
}
