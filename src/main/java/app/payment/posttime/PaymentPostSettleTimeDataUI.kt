/*
 * Carries the texts, clickability and visibility for the post-settle start and end time rows.
 */
package app.payment.posttime

import com.braredor.kmm.ui.Display

data class PaymentPostSettleTimeDataUI(
    val startTimeTitleText: String,
    val startTimeSubtitleText: String,
    val endTimeTitleText: String,
    val endTimeSubtitleText: String,
    val isClickable: Boolean,
    val layoutDisplay: Display
)
