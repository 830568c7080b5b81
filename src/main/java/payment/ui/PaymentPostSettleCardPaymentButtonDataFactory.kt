/*
 * Turns an optional post-settle payment state and the caller's flags into display data for the
 * card pay button. That data covers the visibility of the layout, loader and tick, the label text,
 * clickability and the enabled state. With no state, it falls back to EUR, a default locale and
 * permissive flags. Subclasses supply only the localized pay wording, through createWording.
 */
package payment.ui

import app.locale.Locale2
import app.locale.SeedProvider
import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf

abstract class PaymentPostSettleCardPaymentButtonDataFactory {
    fun buildButtonData(
        paymentState: PaymentPostSettleProxyState?,
        shouldHideLoaderAndTick: Boolean,
        progressbarDisplayed: Boolean?,
        paymentMinimumAmount: Int?
    ): PaymentPostSettleCardPaymentButtonDataUI {

        // With no state, the currency falls back to EUR and the locale to the seed default.
        val currency = paymentState?.sybebexCurrency ?: "EUR"
        val locale = paymentState?.locale ?: SeedProvider.getDefaultLocale()

        val wording = createWording(paymentState?.paymentIntentAmountPA, currency, locale)

        val isBelowMinimumAmount = paymentState?.isBelowMinimumAmount(paymentMinimumAmount) ?: false
        val isFullyDiscounted = paymentState?.isFullyDiscounted ?: false

        // A null state or intent id hides the layout; the first clause short-circuits, so later
        // uses of paymentState are non-null.
        val layoutHidden = (paymentState?.paymentIntentId == null) || (paymentState.expiryMonth == null) || shouldHideLoaderAndTick || isFullyDiscounted || isBelowMinimumAmount

        val layoutVisibilityState = visibilityOf(layoutHidden.not())

        // A null progressbarDisplayed counts as false, so the loader flag is true only when it is
        // explicitly true.
        val loaderHidden = (progressbarDisplayed == true)

        val loaderVisibilityState = visibilityOf(loaderHidden)

        // Either a SUCCESS UI status or an intent status of succeeded sets the tick flag.
        val tickHidden = paymentState?.paymentStatus == UIStatus.SUCCESS || paymentState?.paymentIntentStatus == "succeeded"

        val tickVisibilityState = visibilityOf(tickHidden)

        // text enabled if loader hidden and tick hidden
        val text = if (loaderVisibilityState.isVisible.not() && tickVisibilityState.isVisible.not()) {
            wording.payText
        } else {
            ""
        }

        // active if not completed
        val active = paymentState?.paymentIntentStatus != "succeeded"

        // clickable if loader not displayed && not settled && not retryable
        val clickable = (progressbarDisplayed == true).not() && (paymentState?.isPaymentSettled == true).not() && (paymentState?.isRetryable == true).not()

        return PaymentPostSettleCardPaymentButtonDataUI(
            text = text,
            layoutDisplay = layoutVisibilityState,
            loaderDisplay = loaderVisibilityState,
            tickDisplay = tickVisibilityState,
            isClickable = clickable,
            isEnabled = active
        )
    }

    abstract fun createWording(
        paymentAmount: Int?,
        currency: String,
        locale: Locale2
    ): Wording


    data class Wording(
        val payText: String
    )

}
