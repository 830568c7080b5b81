/*
 * Supplies the credit-card modify button wording from a string resource. The getter runs on each
 * access, so every read builds a new Wording.
 */
package app.ui.label

import android.content.Context
import app.creditcard.modify.CreditCardModifyButtonFactory
import texts.StringIds
import app.creditcard.modify.CreditCardModifyButtonFactory.Wording as ButtonWording

class DefaultTitleProvider(
    private val context: Context
) : CreditCardModifyButtonFactory() {

    override val wording: ButtonWording get() {
        return context.getString(StringIds.creditCardModifyButton).let {
            ButtonWording(it)
        }
    }

}
