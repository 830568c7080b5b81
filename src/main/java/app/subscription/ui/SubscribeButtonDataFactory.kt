/*
 * Derives the subscribe button's display state from payment intent status, card mode and loading
 * and settle flags.
 */
package app.subscription.ui

import app.model.PaymentIntent
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import com.braredor.kmm.ui.visibilityOf
import com.braredor.kmm.ui.isVisible

abstract class SubscribeButtonDataFactory {

    abstract val wording: Wording

    fun build(
        paymentIntent: PaymentIntent?,
        modeUI: CreditCardContract.CardState,
        isLoading: Boolean,
        isAlreadySettle: Boolean
    ): SubscriptionPostPageSettleButtonSubscribeDataUI {
        val text = wording.subscribeText
        val tickDisplay = (isAlreadySettle || (paymentIntent?.status == "succeeded")).visibilityOf()
        // Computed after tickDisplay so a finished payment hides the loader even while isLoading
        // is true.
        val loaderDisplay = (isLoading && !tickDisplay.isVisible).visibilityOf()
        // Shown only for the Current card state.
        val layoutDisplay = (modeUI is CreditCardContract.CardState.Current).visibilityOf()
        return SubscriptionPostPageSettleButtonSubscribeDataUI(
            text = if (tickDisplay.isVisible || loaderDisplay.isVisible) {
                ""
            } else {
                text
            },
            tickDisplay = tickDisplay,
            layoutDisplay = layoutDisplay,
            isClickable = !isLoading && !isAlreadySettle && !tickDisplay.isVisible,
            isEnabled = !isLoading && !isAlreadySettle,
            loaderDisplay = loaderDisplay
        )
    }

    data class Wording(
        val subscribeText: String
    )
}
