package com.braredor.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Activity-scoped holder of the currency code the currency dialog picks; screens sharing the
 * activity read [selectedCurrency].
 */
class CurrencyViewModel : ViewModel() {

    interface Source {
        fun flow(): Flow<String>
    }

    private val currencyFlow = MutableStateFlow<String?>(null)
    val selectedCurrency: StateFlow<String?> = currencyFlow

    /** The currency dialog's pick. */
    fun selectCurrency(code: String) {
        currencyFlow.value = code
    }

    fun addSource(source: Source) {
        viewModelScope.launch { source.flow().collect { currencyFlow.value = it } }
    }

    /** The picked currency codes, for a screen that reads them as its currency input. */
    fun createFlows(): ScreenFlowHolder = object : ScreenFlowHolder {
        override val currencyFlow: Flow<String> = selectedCurrency.filterNotNull()
    }

    interface ScreenFlowHolder {
        val currencyFlow: Flow<String>
    }
}
