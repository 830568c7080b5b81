/*
 * Derives add-card button data from the payment settle proxy state, a forced-layout flag and the
 * credit card PUT loading flag. Wording comes from the subclass on each call.
 */
package app.payment.ui

import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf

abstract class PaymentPostSettleCardAddButtonMapper {
    abstract fun provideWording(): Wording

    data class Wording(
        val addCardText: String,
    )

    fun toCardAddButtonDataUI(
        proxyState: PaymentPostSettleProxyState?,
        forceLayout: Boolean,
        isCreditCardPutLoading: Boolean?,
    ): PaymentPostSettleCardAddButtonDataUI {
        val wording = provideWording()
        val layout = visibilityOf(proxyState?.expiryMonth == null || forceLayout)
        /**
         * A null loading flag counts as false.
         */
        val currentDisplay = visibilityOf(isCreditCardPutLoading ?: false)
        val fallbackDisplay = visibilityOf(
            proxyState?.paymentStatus == UIStatus.SUCCESS || proxyState?.paymentIntentStatus == "succeeded",
        )

        /**
         * The label is blanked whenever the loader or tick display is visible. For example, a null
         * state with no loading gives addCardText.
         */
        val displayText = if (currentDisplay.isVisible || fallbackDisplay.isVisible) "" else wording.addCardText
        /**
         * Both flags are true for a null state and are otherwise the negation of isSaveEnabled.
         */
        val isClickable = !(proxyState != null && proxyState.isSaveEnabled)
        val enabled = proxyState == null || !proxyState.isSaveEnabled
        return PaymentPostSettleCardAddButtonDataUI(
            displayText,
            layout,
            currentDisplay,
            fallbackDisplay,
            isClickable,
            enabled,
        )
    }
}
