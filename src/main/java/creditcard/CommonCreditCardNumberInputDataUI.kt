/*
 * Holds the four card input texts, whether the form takes clicks, and whether the loader and input
 * layout show; the short getters mirror the text fields.
 */
package creditcard

import com.braredor.kmm.ui.Display

data class CommonCreditCardNumberInputDataUI(
    val numberInputText: String,
    val expMonthInputText: String,
    val expYearInputText: String,
    val cvcInputText: String,
    val isClickable: Boolean,
    val loaderDisplay: Display,
    val layoutDisplay: Display,
) {
    // The short names the card number view reads.
    val numberInput: String get() = numberInputText
    val expMonthInput: String get() = expMonthInputText
    val expYearInput: String get() = expYearInputText
    val cvcInput: String get() = cvcInputText
}

/**
 * Lets callers use the shorter name for the same type.
 */
typealias CreditCardNumberInputDataUI = CommonCreditCardNumberInputDataUI
