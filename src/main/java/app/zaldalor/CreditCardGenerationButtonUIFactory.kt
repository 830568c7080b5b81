/*
 * Assembles a CreditCardGenerationButtonUI by passing the three button models straight into it.
 * The class is abstract, so subclasses add any further behaviour and share this method.
 */
package app.zaldalor

import app.config.provider.CreditCardSaveButtonUI
import app.creditcard.CreditCardGenerationDeleteButtonUI as CreditCardDeleteButtonUI
import app.creditcard.modify.CreditCardModifyButtonDataUI

abstract class CreditCardGenerationButtonUIFactory {

    fun createButtonUI(
        deleteUI: CreditCardDeleteButtonUI,
        modifyDataUI: CreditCardModifyButtonDataUI,
        saveUI: CreditCardSaveButtonUI
    ): CreditCardGenerationButtonUI {
        return CreditCardGenerationButtonUI(
            deleteUI = deleteUI,
            modifyDataUI = modifyDataUI,
            saveUI = saveUI
        )
    }
}
