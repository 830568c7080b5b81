/*
 * Turns an optional card generation proxy state and a loading flag into the modify button's
 * display data, with a subclass supplying the label text.
 */
package app.creditcard.modify

import payment.creditcard.state.CreditCardGenerationProxyState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf
import app.dialog7.DialogAction

abstract class CreditCardModifyButtonFactory {

    data class Wording(val button: String)

    abstract val wording: Wording

    fun createModifyButtonData(state: CreditCardGenerationProxyState?, isLoading: Boolean): CreditCardGenerationModifyButtonDataUI {
        // Reads the abstract property once for this build.
        val wording = wording

        // No label while the card deletion is loading
        val btnText = when (state?.deleteCreditCardStatus) {
            UIStatus.LOADING -> ""
            else -> wording.button
        }
        // A null state hides the layout and loader but leaves the button clickable and enabled,
        // since those two flags turn off only when isSaveEnabled is exactly true.
        return CreditCardGenerationModifyButtonDataUI(
                layoutDisplay = visibilityOf(state?.expiryMonth != null && !isLoading),
                text = btnText,
                loaderDisplay = visibilityOf(state?.deleteCreditCardStatus == UIStatus.LOADING),
                isClickable = state?.isSaveEnabled != true,
                isEnabled = state?.isSaveEnabled != true,
                modifyRoad = DialogAction.CreditCardModifyDialog(
                        creditCardBrand = state?.cvc,
                        creditCardId = state?.expiryMonth,
                        creditCardLastFourDigits = state?.country
                )
        )

    }
}
