/*
 * Turns a possibly null credit card proxy state into save button display data, using text that a
 * subclass supplies through wording.
 */
package app.config.provider

import payment.creditcard.state.CreditCardGenerationProxyState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

abstract class CreditCardSaveButtonDataFactory {

    abstract val wording: Wording

    fun build(
        creditCard: CreditCardGenerationProxyState?,
        isKeyboardDisplayed : Boolean
    ): CreditCardGenerationSaveButtonDataUI {
        // A null card compares unequal to LOADING, so it gets the button text.
        val text = if (creditCard?.brand == UIStatus.LOADING) {
            ""
        } else {
            wording.button
        }

        // Flag is true with no expiry month, a null card included, or an open keyboard.
        val layoutDisplay = (creditCard?.expiryMonth == null || isKeyboardDisplayed).visibilityOf()

        val loaderDisplay = (creditCard?.brand == UIStatus.LOADING).visibilityOf()

        val isClickable = !(creditCard?.isSaveEnabled ?: false)

        val isEnabled = creditCard?.isSaveEnabled ?: false

        return CreditCardGenerationSaveButtonDataUI(
            layoutDisplay = layoutDisplay,
            text = text,
            loaderDisplay = loaderDisplay,
            isClickable = isClickable,
            isEnabled = isEnabled
        )
    }

    data class Wording(val button: String)
}
