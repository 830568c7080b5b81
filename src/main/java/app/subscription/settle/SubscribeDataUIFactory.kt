package app.subscription.settle

import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract.CardState
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf
import app.model.PaymentIntent

abstract class SubscribeDataUIFactory {

    data class Wording (
            val subscribeText :String
    )

    abstract val wording: Wording

    fun createDataUI(
            payment: PaymentIntent?,
            modeUI: CardState,
            settleButtonLoading: Boolean,
            settleButtonSucceed: Boolean
    ): SubscriptionPostPageSettleButtonCardAddDataUI {

        val wording = wording
        // The button shows while a card is typed in (Add, Modify); with a current card the subscribe button shows instead.
        val layoutDisplay = visibilityOf(modeUI !is CardState.Current)
        val loaderDisplay = visibilityOf(settleButtonLoading)
        // The tick shows after a local success, or when the payment intent already has status
        // "succeeded".
        val tickDisplay = visibilityOf(settleButtonSucceed || payment?.status == "succeeded")
        // The label gives way to the loader or the success tick
        val text= if (isVisible(loaderDisplay) || isVisible(tickDisplay)) "" else wording.subscribeText
        val enabled = !settleButtonLoading && !settleButtonSucceed
        // Clickable also requires the tick to be hidden. For example, with a "succeeded" payment
        // but settleButtonSucceed false, the button stays enabled but is not clickable.
        val clickable = !settleButtonLoading && !settleButtonSucceed && !isVisible(tickDisplay)
        return SubscriptionPostPageSettleButtonCardAddDataUI(
                text=text, layoutDisplay = layoutDisplay, loaderDisplay = loaderDisplay, tickDisplay = tickDisplay, isClickable = clickable , isEnabled = enabled
            )
    }
}
