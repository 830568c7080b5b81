package com.braredor.feature.payment.bankaccount.generation.top

import kotlinx.coroutines.flow.Flow

/**
 * One stream per input field, plus the focus streams and the delete button stream.
 */
data class BankAccountGenerationTopEventUI(
    val ibanInputEventUI: Flow<String>,
    val ibanHasFocusEventUI: Flow<Boolean>,
    val routingNumberInputEventUI: Flow<String>,
    val routingNumberHasFocusEventUI: Flow<Boolean>,
    val sortCodeInputEventUI: Flow<String>,
    val sortCodeHasFocusEventUI: Flow<Boolean>,
    val deleteButtonEventUI: Flow<Boolean>
)
