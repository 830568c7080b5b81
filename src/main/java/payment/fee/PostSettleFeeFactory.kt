/*
 * Turns an optional payment proxy state into fee display data. Subclasses supply the wording, and
 * buildFeeData decides visibility from the amounts, card expiry and threshold.
 */
package payment.fee

import app.locale.Locale2 as AppLocale
import app.locale.SeedProvider
import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.ui.visibilityOf

abstract class PostSettleFeeFactory {

    data class Wording(
        val feeText: String
    )

    abstract fun createWording(
        feesAmount: Int?,
        currency: String,
        locale: AppLocale
    ): Wording

    fun buildFeeData(
        excludeCard: Boolean,
        state: PaymentPostSettleProxyState?,
        amountToPay: Int?
    ): PaymentPostSettleFeeDataUI {

        // Without state, currency falls back to EUR and locale to the default.
        val currency = state?.sybebexCurrency ?: "EUR"
        val locale = state?.locale ?: SeedProvider.getDefaultLocale()
        val feesAmount = state?.paymentIntentAmountFees

        val wording = createWording(feesAmount, currency, locale)

        val babysitterPayment = state?.paymentIntentAmountPA ?: 0
        val fees = state?.paymentIntentAmountFees ?: 0
        // Fees count only when below the babysitter payment: with payment 1000 and fees 150,
        // maxFees is 150; with payment 100 and fees 150, it is 0.
        val maxFees = if (babysitterPayment > fees) fees else 0

        val isCard = state?.expiryMonth != null && !excludeCard
        val amountTotal = amountToPay ?: 0
        val threshold = state?.remoteConfigStripeFreeMinimumAmount ?: 0

        // Shown only when fees count, a card expiry month exists and cards aren't excluded, and
        // the amount reaches the threshold.
        val visibility = (maxFees > 0 && isCard && amountTotal >= threshold).visibilityOf()

        return PaymentPostSettleFeeDataUI(
            feeTextDisplay = visibility,
            feeText = wording.feeText
        )
    }

}
