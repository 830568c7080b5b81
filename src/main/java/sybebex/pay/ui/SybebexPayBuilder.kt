/*
 * Turns a Sybebex into the PayBsData for the pay sheet, choosing one of four layouts. Everything
 * is hidden when the start time is invalid. Recurrent or tutoring covers get the payment section.
 * A succeeded last payment intent gets the settled section with its amount and payout date. Any
 * other case gets the not-settled section with a computed amount. Subclasses supply the localized
 * texts and payout wording, and the injected formatters produce the currency and day-month labels.
 */
package sybebex.pay.ui

import app.account.SybebexType as CoverCategory
import app.account.PaymentIntentType
import app.account.calculateAmount
import app.account.formatSuffix
import app.account.getCoverCategory
import app.account.isRecent
import app.account.isUpcoming
import app.account.lacksValidStartTime
import app.account.resolveStatus
import app.account.totalCount
import app.dialog7.DialogAction
import app.model.Sybebex
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.PageLabelFormatter

/**
 * showPlaceholder is only forwarded to formatSuffix when the settled amount is built.
 */
abstract class SybebexPayBuilder(
    private val currencyFactory: PageLabelFormatter,
    private val dateFactory: DateFormatter,
    private val showPlaceholder:Boolean,
){
    abstract val paymentText:String;
    abstract val notSettleText:String;
    abstract fun formatPayoutEta(payoutEta: String?): String;

    /**
     * Used when no pay section should appear: every display is hidden and road is null.
     */
    private fun buildHiddenPayData(): PayBsData {
        return PayBsData(
            paymentDisplay = Display.HIDDEN,
            paymentText = "",
            notSettleDisplay = Display.HIDDEN,
            notSettleText = "",
            notSettleAmountText = "",
            settleDisplay = Display.HIDDEN,
            settlePayoutEtaText = "",
            settleAmountText = "",
            road = null
        )
    }

    fun buildPayData(sybebex: Sybebex): PayBsData {
        return if (sybebex.lacksValidStartTime()) {
            this.buildHiddenPayData()
        } else {
            val lastPaymentIntent = sybebex.lastPaymentIntent
            // The status stays null when there is no last payment intent, which later sends
            // punctual, holiday or uncategorised covers to the not-settled layout.
            val paymentIntentStatus = lastPaymentIntent?.let { resolveStatus(it) };
            val coverCategory = getCoverCategory(sybebex);
            // Action attached to the pay section: payment for recurrent covers,
            // otherwise a payout notice once the payment intent succeeded
            val road: DialogAction? = when (coverCategory) {
                CoverCategory.Recurrent, CoverCategory.Tutoring -> {
                    DialogAction.Payment(sybebex.sybebexId, coverCategory)
                }
                CoverCategory.Punctual, CoverCategory.Holiday, null -> {
                    when (paymentIntentStatus) {
                        PaymentIntentType.PaymentIntentSuccess -> {
                            // The !! relies on a success status coming only from a non-null
                            // intent. The payout-wait action is attached only for upcoming or
                            // recent intents, so older succeeded intents get no action.
                            if (isUpcoming(lastPaymentIntent!!) || isRecent(lastPaymentIntent)) {
                                DialogAction.ChargeWaitBSDialog2(
                                    lastPaymentIntent.payoutEtaAt
                                )
                            } else {
                                null
                            }
                        }
                        PaymentIntentType.PaymentIntentFail, PaymentIntentType.PaymentIntentPay, null -> {
                            null
                        }
                    }
                }
            }

            // The category is looked up again here. Recurrent and tutoring covers return the
            // payment layout with the Payment action built above, before the payment-intent status
            // is consulted.
            val coverCategory1 = getCoverCategory(sybebex)
            if (coverCategory1 == CoverCategory.Recurrent || coverCategory1 == CoverCategory.Tutoring) {
                return PayBsData(
                    paymentDisplay = Display.VISIBLE,
                    paymentText = this.paymentText,
                    notSettleDisplay = Display.HIDDEN,
                    notSettleText = "",
                    notSettleAmountText = "",
                    settleDisplay = Display.HIDDEN,
                    settlePayoutEtaText = "",
                    settleAmountText = "",
                    road
                )
            }

            // A succeeded intent shows the settled amount: totalCount formatted in the
            // sybebex's currency, followed by formatSuffix.
            return if (paymentIntentStatus === PaymentIntentType.PaymentIntentSuccess) {
                // The settled amount comes from totalCount on the intent, not from calculateAmount
                // as in the not-settled branch.
                val totalCount = totalCount(lastPaymentIntent!!)
                val payoutEtaAt  = this.currencyFactory.formatLabel(
                    totalCount,
                    sybebex.currency
                ) + formatSuffix(lastPaymentIntent,showPlaceholder)
                val payoutEta = lastPaymentIntent.payoutEtaAt;
                // A missing payout date reaches formatPayoutEta as null, which lets the subclass
                // choose its unknown-date wording.
                val settlePayoutEtaText = this.formatPayoutEta(
                    payoutEta?.let { dateFactory.formatDayMonth(it) }
                )

                PayBsData(
                    paymentDisplay = Display.HIDDEN,
                    paymentText = "",
                    notSettleDisplay = Display.HIDDEN,
                    notSettleText = "",
                    notSettleAmountText = "",
                    settleDisplay = Display.VISIBLE,
                    settlePayoutEtaText = settlePayoutEtaText,
                    settleAmountText = payoutEtaAt,
                    road
                )
            } else {
                // A null computed amount is shown as 0, formatted in the sybebex's currency.
                val calculateAmount:Int = calculateAmount(sybebex) ?: 0;
                val paymentType = this.currencyFactory.formatLabel(
                    calculateAmount,
                    sybebex.currency
                )
                // road is always null on this path, because only recurrent or tutoring covers, or
                // a succeeded intent, set it.
                PayBsData(
                    paymentDisplay =Display.HIDDEN,
                    paymentText =  "",
                    notSettleDisplay =Display.VISIBLE,
                    notSettleText = this.notSettleText,
                    notSettleAmountText = paymentType,
                    settleDisplay =Display.HIDDEN,
                    settlePayoutEtaText =  "",
                    settleAmountText = "",
                    road
                )
            }
        }
    }
}
