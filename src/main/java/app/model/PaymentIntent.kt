package app.model

import core.Identifiable
import kotlinx.datetime.LocalDateTime

data class PaymentIntent(
  val id: Int,
  val clientSecret: String?,
  val status: String?,
  val lastPaymentErrorCode: String?,
  val payoutEtaAt: LocalDateTime?,
  val updatedAt: LocalDateTime?,
  val amount: Int?,
  val fees: Int?,
  val reduction: Int?,
  val sybebex: Sybebex?,
  val sybebexId: Int?,

  val creditCard: CreditCard?,
  val creditCardId: Int?,

  val discount: Discount?,
  val discountId: String?,

  val subscription: Subscription?,
  val subscriptionId: Int?

) : Identifiable {

  // Identity key: the id as a string
  override val key: String = id.toString()

  // The id under the name the legacy payment page reads it by.
  val paymentId: Int get() = id

  /**
   * Declared empty so extension functions can be added to PaymentIntent.Companion elsewhere and
   * called as PaymentIntent.name().
   */
  companion object;
}
