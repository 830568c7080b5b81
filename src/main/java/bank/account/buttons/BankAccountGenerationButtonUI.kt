/*
 * Holds the delete and save button models as one value; BankAccountButtons is another name for
 * this same type.
 */
package bank.account.buttons

import app.bankaccount.generation.BankAccountGenerationDeleteButtonUI
import app.bankaccount.ui.BankAccountGenerationSaveButtonUI

data class BankAccountGenerationButtonUI(
    val deleteUI: BankAccountGenerationDeleteButtonUI,
    val saveUI: BankAccountGenerationSaveButtonUI,
)

typealias BankAccountButtons = BankAccountGenerationButtonUI
