/*
 * Bundles the flows a bank account screen produces: text and focus changes for the IBAN, routing
 * number and sort code fields, plus delete clicks carrying their delete parameters.
 */
package com.braredor.feature.payment.bankaccount.generation.top

import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import kotlinx.coroutines.flow.Flow

data class BankAccountGenerationTopEventUI(
    val iban: Flow<String>,
    val ibanHasFocus: Flow<Boolean>,
    val routingNumber: Flow<String>,
    val routingNumberHasFocus: Flow<Boolean>,
    val sortCode: Flow<String>,
    val sortCodeHasFocus: Flow<Boolean>,
    val deleteButtonClicks: Flow<BankAccountRepositoryConfig.DeleteParams>
) {
    /**
     * Each event getter returns the same flow instance passed to the constructor.
     */
    val ibanInputEvent get() = iban
    val ibanHasFocusEvent get() = ibanHasFocus
    val routingNumberInputEvent get() = routingNumber
    val routingNumberHasFocusEvent get() = routingNumberHasFocus
    val sortCodeInputEvent get() = sortCode
    val sortCodeHasFocusEvent get() = sortCodeHasFocus
    val deleteButtonEvent get() = deleteButtonClicks
}
