/*
 * Maps a possibly null card-generation state and a read-only flag into delete-button display data,
 * using the button label from wording a subclass supplies.
 */
package app.creditcard

import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf
import payment.creditcard.state.CreditCardGenerationProxyState

abstract class CreditCardDeleteButtonDataMapper {
    abstract val wording: Wording

    data class Wording(
        val button: String,
    )


    fun toDeleteButtonData(
        state: CreditCardGenerationProxyState?,
        isReadOnly: Boolean,
    ): CreditCardGenerationDeleteButtonDataUI = with(wording) {

        val isLoading: Boolean = state?.deleteCreditCardStatus == UIStatus.LOADING

        /**
         * With a null state, the layout flag is false while the click and enable flags are true;
         * the label is blanked while deletion loads.
         */
        CreditCardGenerationDeleteButtonDataUI(
            layoutDisplay = (state?.expiryMonth != null && !isReadOnly).visibilityOf(),
            loaderDisplay = isLoading.visibilityOf(),
            text = if (isLoading) "" else button,
            isClickable = state?.isSaveEnabled != true,
            isEnabled = (state?.isSaveEnabled == true).not(),
        )
    }
}
