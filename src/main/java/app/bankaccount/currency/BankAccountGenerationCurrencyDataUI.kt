/*
 * Immutable display state for the currency field on the bank account generation screen.
 */
package app.bankaccount.currency

import com.braredor.kmm.ui.Display

data class BankAccountGenerationCurrencyDataUI(
    val currencyText: String,
    val isCurrencyEnabled: Boolean,
    val isCurrencyClickable: Boolean,
    val layoutDisplay: Display
)
