/*
 * Holds the input and button parts of the bank account generation form.
 */
package bankaccount.ui

import app.bank.generation.BankAccountGenerationInputUI
import bank.account.buttons.BankAccountButtons

data class BankAccountGenerationFormUI(
    val inputUI: BankAccountGenerationInputUI,
    val buttonUI: BankAccountButtons
)
