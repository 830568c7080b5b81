/*
 * Holds the visibility, title and subtitle of the reminder shown after a payment settle error.
 */
package app.payment.reminder

import com.braredor.kmm.ui.Display

data class PaymentPostSettleErrorReminderDataUI(
  val layoutDisplay: Display,
  val titleText: String,
  val subtitleText: String,
) {
}
