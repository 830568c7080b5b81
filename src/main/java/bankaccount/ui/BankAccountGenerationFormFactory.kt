/*
 * Wraps the given input and button parts into a BankAccountGenerationFormUI; the class is abstract
 * but declares no abstract member.
 */
package bankaccount.ui

import app.bank.generation.BankAccountGenerationInputUI
import bank.account.buttons.BankAccountButtons

abstract class BankAccountGenerationFormFactory {

    fun create(
        inputUI: BankAccountGenerationInputUI,
        buttonUI: BankAccountButtons
    ) = BankAccountGenerationFormUI(
        inputUI = inputUI,
        buttonUI = buttonUI
    )
}
