/*
 * Builds the post-settle time rows from a payment state and two times, using subclass-supplied
 * wording for titles and placeholders.
 */
package app.payment.posttime

import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.ui.visibilityOf

abstract class PaymentPostSettleTimeMapper {

    data class Wording(
        val timeLoadingText: String,
        val startTimeTitleText: String,
        val endTimeTitleText: String
    )

    abstract val wording: Wording

    fun createPostSettleTime(
        state: PaymentPostSettleProxyState?,
        startTime: String?,
        endTime: String?
    ): PaymentPostSettleTimeDataUI {
        // Wording is read once, so an overriding getter runs one time per call.
        val contextualizedWording = wording
        // A null time shows the loading text. The block stays clickable unless the state reports
        // settled, and shows only for category 1 with both times set.
        return PaymentPostSettleTimeDataUI(
            startTimeTitleText = contextualizedWording.startTimeTitleText,
            startTimeSubtitleText = startTime ?: contextualizedWording.timeLoadingText,
            endTimeTitleText = contextualizedWording.endTimeTitleText,
            endTimeSubtitleText = endTime ?: contextualizedWording.timeLoadingText,
            isClickable = state?.isPaymentSettled != true,
            layoutDisplay = visibilityOf(
                state?.sybebexCategoryId == 1
                        && startTime != null
                        && endTime != null
            )
        )
    }
}
