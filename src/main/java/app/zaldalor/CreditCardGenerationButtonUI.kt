/*
 * Groups the delete, modify and save button models into one value that is compared by all three.
 */
package app.zaldalor

import app.config.provider.CreditCardSaveButtonUI
import app.creditcard.CreditCardGenerationDeleteButtonUI as CreditCardDeleteButtonUI
import app.creditcard.modify.CreditCardModifyButtonDataUI

data class CreditCardGenerationButtonUI(
    val deleteUI: CreditCardDeleteButtonUI,
    val modifyDataUI: CreditCardModifyButtonDataUI,
    val saveUI: CreditCardSaveButtonUI
)
