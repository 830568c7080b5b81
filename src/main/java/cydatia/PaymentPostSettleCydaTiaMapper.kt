/*
 * Turns an optional payment proxy state into button state. It picks the amount to show, asks a
 * subclass for the wording, then derives the layout, loader and tick visibility and the click
 * flags. A null state falls back to zero, EUR and the seed locale.
 */
package cydatia

import app.locale.Locale2
import app.locale.SeedProvider
import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf

/**
 * Determines the ui state of a free payment button
 */
abstract class PaymentPostSettleCydaTiaMapper {

    fun createButtonData(
        paymentState: PaymentPostSettleProxyState?,
        isReadOnly: Boolean,
        isUpdatingPayment: Boolean?,
        paymentMinimum: Int?
    ): PaymentPostSettleCydaTiaDataUI {

        // If the amount does not exceed the fees, zero is shown, and null values count as zero;
        // for example, amount 500 with fees 500 gives 0, while amount 800 with fees 300 gives 800.
        val targetAmount = if (
            (paymentState?.paymentIntentAmountPA ?: 0)
            <= (paymentState?.paymentIntentAmountFees ?: 0)
        ) {
            0
        } else {
            paymentState?.paymentIntentAmountPA
        }

        val wording = createWording(
            amount = targetAmount,
            currency = paymentState?.sybebexCurrency ?: "EUR",
            locale = paymentState?.locale ?: SeedProvider.getDefaultLocale()
        )

        val isBelowMinimum = paymentState?.isBelowMinimumAmount(paymentMinimum) ?: false

        val isFullyDiscounted = paymentState?.isFullyDiscounted ?: false

        // The layout is shown only with a payment intent and an expiry month, when not read only,
        // not below the minimum, and fully discounted.
        val display = visibilityOf(
            paymentState?.paymentIntentId != null
                    && paymentState?.expiryMonth != null

                    && !isReadOnly
                    && !isBelowMinimum
                    && isFullyDiscounted
        )

        val currentDisplay = visibilityOf(isUpdatingPayment == true)
        val fallbackDisplay = visibilityOf(
            paymentState?.paymentStatus == UIStatus.SUCCESS
                    || paymentState?.paymentIntentStatus == "succeeded"
        )
        // The pay text is blanked while the loader or the tick is visible.
        val text = if (!currentDisplay.isVisible() && !fallbackDisplay.isVisible()) wording.payText else ""
        val enabled = paymentState?.paymentIntentStatus != "succeeded"
        // A null isUpdatingPayment still allows clicks.
        val isClickable = isUpdatingPayment != true && paymentState?.isPaymentSettled != true && paymentState?.isFullyPaid != true

        return PaymentPostSettleCydaTiaDataUI(
            text = text,
            layoutDisplay = display,
            loaderDisplay = currentDisplay,
            tickDisplay = fallbackDisplay,
            isClickable = isClickable,
            isEnabled = enabled
        )
    }

    abstract fun createWording(
        amount: Int?,
        currency:String,
        locale: Locale2
    ):Wording

    data class Wording(
        val payText:String
    )
}
