/*
 * Holds the text, length limit, clickability and visibility that the account-number input of bank
 * account generation shows.
 */
package app.bank.accountnumber

import com.braredor.kmm.ui.Display

data class BankAccountGenerationAccountNumberDataUI(
    val topHintText: String,
    val emptyHintText: String,
    val errorHintText: String?,
    val inputText: String,
    val maxInputLength: Int,
    val isClickable: Boolean,
    val layoutDisplay: Display,
)
