/*
 * Maps a post-settle payment proxy state to reminder display data. The last payment error code
 * goes to the subclass's getWording, which picks the title and subtitle.
 */
package app.payment.reminder

import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.ui.visibilityOf

abstract class PaymentReminderMapper {

  abstract fun getWording(errorCode: String?): Wording

  fun buildReminderData(proxyState: PaymentPostSettleProxyState?, isSuppressed: Boolean?): PaymentPostSettleErrorReminderDataUI {
    val errorCode = proxyState?.paymentIntentLastPaymentErrorCode
    val wording = getWording(errorCode)
    // The reminder shows only when an error code exists and isSuppressed is not true, so a null
    // isSuppressed counts as not suppressed.
    return PaymentPostSettleErrorReminderDataUI(
      layoutDisplay = ((errorCode != null) && isSuppressed != true).visibilityOf(),
      titleText = wording.titleText,
      subtitleText = wording.subtitleText,
    )
  }

  data class Wording(
    val titleText: String,
    val subtitleText: String,
  )
}
