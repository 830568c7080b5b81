/*
 * Builds the view data for a sybebex's payment area from its cover category and the status of its
 * last payment intent, leaving the localized strings to subclasses through four abstract hooks.
 * buildPayPaData returns an all-hidden result when there is no record. Otherwise it first picks
 * the dialog action (road), then chooses which blocks show and what they say. Amount texts join
 * the currency formatter's output with a suffix that depends on brandNameEnabled.
 */
package sybebex.payment.ui

import app.account.SybebexType
import app.account.PaymentIntentType
import app.account.baseCount
import app.account.formatSuffix
import app.account.getCoverCategory
import app.account.hasValidStartTime
import app.account.isRecent
import app.account.isUpcoming
import app.account.lacksRecord
import app.account.resolveStatus
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.PageLabelFormatter
import app.dialog7.DialogAction
import model.Babysitting

/**
 * brandNameEnabled is only passed on to formatSuffix when amount texts are built.
 */
abstract class SybebexPayPaMapper(
    private val currencyFactory: PageLabelFormatter,
    private val brandNameEnabled: Boolean,
) {

    abstract fun getPaymentText(): String
    abstract fun formatCount(count: Int?): String
    abstract fun getSettleSuccessText(): String
    abstract fun getSettleErrorText(): String

    /**
     * numberOfChildren matters only when the start time is invalid, and there null counts as 0.
     */
    fun buildPayPaData(
        sybebex: Babysitting,
        numberOfChildren: Int?,
    ): SybebexPayPaDataUi {
        // A sybebex without a record gets an all-hidden block with no action.
        if (sybebex.lacksRecord()) {
            return emptyPayPaData()
        }

        val sybeBexId = sybebex.sybebexId
        val lastPaymentIntent = sybebex.lastPaymentIntent
        val road = when {
            // Without a valid start time the category is ignored; for example, numberOfChildren 2
            // gives CantPayNotStartedDialog2, while null or 0 gives CantPayAddCreditCardDialog2.
            !sybebex.hasValidStartTime() ->
                if ((numberOfChildren ?: 0) != 0) DialogAction.CantPayNotStartedDialog2 else DialogAction.CantPayAddCreditCardDialog2
            else -> when (val type = sybebex.getCoverCategory()) {
                SybebexType.Recurrent, SybebexType.Tutoring ->
                    DialogAction.Payment(sybeBexId, type)
                // A missing category is handled like Punctual and Holiday, and the null type is
                // passed into DialogAction.Payment as it is.
                SybebexType.Punctual, SybebexType.Holiday, null ->
                    when (lastPaymentIntent?.resolveStatus()) {
                        null,
                        PaymentIntentType.PaymentIntentFail,
                        PaymentIntentType.PaymentIntentPay
                        -> DialogAction.Payment(sybeBexId, type)
                        // After a successful intent, a waiting dialog is offered only while the
                        // intent is upcoming or recent; otherwise road is null and no action is
                        // attached.
                        PaymentIntentType.PaymentIntentSuccess ->
                            if (lastPaymentIntent.isUpcoming() || lastPaymentIntent.isRecent()) DialogAction.ChargeWaitPADialog2 else null
                    }
            }
        }

        // The category is read again here, and the road chosen above is attached to whichever
        // block layout follows.
        return when (sybebex.getCoverCategory()) {
            // Recurrent and Tutoring always show the days-to-pay text, whatever the last payment
            // intent's status.
            SybebexType.Recurrent, SybebexType.Tutoring ->
                SybebexPayPaDataUi(
                    Display.VISIBLE,
                    formatCount(sybebex.numberOfDaysToPay),
                    Display.HIDDEN, null, "", "",
                    Display.HIDDEN, "", "",
                    road
                )

            SybebexType.Punctual, SybebexType.Holiday, null ->
                when (lastPaymentIntent?.resolveStatus()) {
                    PaymentIntentType.PaymentIntentSuccess -> {
                        // The amount is the intent's base count formatted in the sybebex currency,
                        // followed by the suffix from formatSuffix.
                        val amountText = currencyFactory.formatLabel(lastPaymentIntent.baseCount(), sybebex.currency) + formatSuffix(lastPaymentIntent, brandNameEnabled)
                        SybebexPayPaDataUi(
                            Display.HIDDEN, "",
                            Display.VISIBLE,
                            lastPaymentIntent.creditCard?.brand,
                            getSettleSuccessText(),
                            amountText,
                            Display.HIDDEN, "", "", road
                        )
                    }
                    // A failed intent keeps the payment block visible and also shows the error
                    // block, whose amount text is built the same way as in the success case.
                    PaymentIntentType.PaymentIntentFail ->
                        SybebexPayPaDataUi(
                            Display.VISIBLE, getPaymentText(),
                            Display.HIDDEN, null, "", "",
                            Display.VISIBLE,
                            getSettleErrorText(),
                            currencyFactory.formatLabel(lastPaymentIntent.baseCount(), sybebex.currency) + formatSuffix(lastPaymentIntent, brandNameEnabled),
                            road
                        )
                    // With no intent, or one still in the pay state, only the payment block is
                    // shown.
                    PaymentIntentType.PaymentIntentPay, null ->
                        SybebexPayPaDataUi(
                            Display.VISIBLE, getPaymentText(),
                            Display.HIDDEN, null, "", "",
                            Display.HIDDEN, "", "",
                            road
                        )
                }
        }
    }

    /**
     * Every block is hidden, every text is empty and there is no road; this is returned for a
     * sybebex that lacks a record.
     */
    private fun emptyPayPaData(): SybebexPayPaDataUi {
        return SybebexPayPaDataUi(
            Display.HIDDEN,
            "",
            Display.HIDDEN,
            null,
            "",
            "",
            Display.HIDDEN,
            "",
            "",
            null
        )
    }
}
