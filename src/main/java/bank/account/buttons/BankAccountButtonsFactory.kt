/*
 * Wraps a delete-button UI and a save-button UI into one BankAccountGenerationButtonUI, with no
 * checks and no other state.
 */
package bank.account.buttons

import app.bankaccount.generation.BankAccountGenerationDeleteButtonUI
import app.bankaccount.ui.BankAccountGenerationSaveButtonUI

abstract class BankAccountButtonsFactory {

    fun createButtons(
        deleteUI: BankAccountGenerationDeleteButtonUI,
        saveUI: BankAccountGenerationSaveButtonUI
    ): BankAccountGenerationButtonUI {
        // Subclasses inherit this unchanged, since the class declares no abstract members.
        return BankAccountGenerationButtonUI(
            deleteUI = deleteUI,
            saveUI = saveUI
        )
    }
}
