/*
 * Builds the data for the post-settle invalid-payment button, choosing its pay text and whether it
 * is shown from the proxy state, the click flag and the landing price. Subclasses provide only the
 * wording through createWording, which receives the amount, currency and locale.
 */
package app.payment.postsettle

import app.locale.Locale2
import app.locale.SeedProvider
import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.visibilityOf

abstract class PaymentPostSettleButtonDataFactory {

    fun createButtonData(
        state: PaymentPostSettleProxyState?,
        paymentClickable: Boolean,
        landingPrice: Int?,
    ): PaymentPostSettleInvalidPaymentButtonDataUI {
        // A null state counts as not below the minimum, which keeps the button hidden.
        val isBelowMinimum = state?.isBelowMinimumAmount(landingPrice) ?: false

        // A missing currency falls back to EUR, and a missing locale falls back to SeedProvider's
        // default.
        val sybebexCurrency = state?.sybebexCurrency ?: "EUR"
        val sybebexLocale = state?.locale ?: SeedProvider.getDefaultLocale()

        // With a discount code, the intent amount replaces the landing price. An amount of 1500
        // with fees of 200 passes 1500, while an amount of 200 with fees of 200 passes 0.
        val payText: String = if (state?.discountCode != null) {
            val paymentIntentAmount = state.paymentIntentAmountPA ?: 0
            val paymentAmountFees = state.paymentIntentAmountFees ?: 0
            // Nothing is left to pay when the fees cover the whole amount
            val newAmount = if (paymentIntentAmount > paymentAmountFees) state.paymentIntentAmountPA else 0
            createWording(newAmount, sybebexCurrency, sybebexLocale).payText
        } else {
            createWording(landingPrice, sybebexCurrency, sybebexLocale).payText
        }
        // The button shows only when an intent id and expiry month exist, payment is not
        // clickable, and the amount is below the minimum.
        val showButton = state?.paymentIntentId != null &&
                state.expiryMonth != null &&
                paymentClickable.not() &&
                isBelowMinimum
        val layoutDisplay: Display = showButton.visibilityOf()

        // The loader and tick stay hidden and the button is always clickable and enabled. Only the
        // text and visibility vary.
        return PaymentPostSettleInvalidPaymentButtonDataUI(
            text = payText,
            layoutDisplay = layoutDisplay,
            loaderDisplay = Display.HIDDEN,
            tickDisplay = Display.HIDDEN,
            isClickable = true,
            isEnabled = true,
        )
    }

    abstract fun createWording(
        amount: Int?,
        sybebexCurrency: String,
        sybebexLocale: Locale2,
    ): Wording

    data class Wording(
        val payText: String,
    )
}
