package app.ui.label

import android.content.Context
import app.creditcard.modify.CreditCardModifyButtonFactory
import texts.StringIds

class DefaultTitleProvider(
    private val context: Context
) : CreditCardModifyButtonFactory() {

    /**
     * The text is read from the injected context's resources on every call.
     */
    override fun getWording(): ButtonWording {
        return context.getString(StringIds.creditCardModifyButton).let {
            ButtonWording(it)
        }
    }

}
