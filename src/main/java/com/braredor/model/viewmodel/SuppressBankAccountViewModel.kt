package com.braredor.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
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
}
