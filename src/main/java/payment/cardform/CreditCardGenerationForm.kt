/*
 * Bundles the card input data and the generation button state into one value, with data-class
 * equality and a toString that lists both fields.
 */
package payment.cardform

import app.zaldalor.CreditCardGenerationButtonUI
import app.payment.creditcard4.CreditCardInputDataUI

data class CreditCardGenerationForm(
    val inputDataUI: CreditCardInputDataUI,
    val buttonUI: CreditCardGenerationButtonUI
) {
    override fun toString(): String {
        return "CreditCardGenerationFormUI(inputDataUI=$inputDataUI, buttonUI=$buttonUI)"
    }
}
