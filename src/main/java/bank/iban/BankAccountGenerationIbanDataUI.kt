/*
 * Carries the IBAN input's display state: hints, error, typed text, length cap, clickability and
 * visibility, with IbanGenerationData as a second name for it.
 */
package bank.iban

import com.braredor.kmm.ui.Display

data class BankAccountGenerationIbanDataUI(
    val topHintText: String,
    val emptyHintText: String,
    val errorHintText: String?,
    val inputText: String,
    val maxInputLength: Int,
    val isClickable: Boolean,
    val layoutDisplay: Display,
)

typealias IbanGenerationData = BankAccountGenerationIbanDataUI
