/*
 * Wraps the given input data and button state into a CreditCardGenerationForm. createForm is
 * final, so subclasses cannot change this.
 */
package payment.cardform

import app.zaldalor.CreditCardGenerationButtonUI
import app.payment.creditcard4.CreditCardInputDataUI

abstract class CreditCardGenerationFormFactory {
    fun createForm(
        inputDataUI: CreditCardInputDataUI,
        buttonUI: CreditCardGenerationButtonUI
    ): CreditCardGenerationForm {
        return CreditCardGenerationForm(inputDataUI, buttonUI)
    }

}
