/*
 * Describes a payment intent as a kotlinx.serialization payload that maps snake_case keys onto
 * properties and decodes both timestamps through BirthdaySerializer. Linked records may arrive
 * embedded or only as ids, and the numeric id is exposed as the string uniqueId through
 * Identifiable, so id 42 gives "42".
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serial.core.BirthdaySerializer
import serial.Identifiable
import kotlinx.datetime.LocalDateTime

/**
 * Properties declared without "= null" have no default, so under default Json settings their keys
 * must be present even when the value is null.
 */
@Serializable
@SerialName("com.example.kmm.data.serial.entity.PaymentIntentSerial")
data class PaymentIntentSerial(
    @SerialName("id") val id: Int,
    @SerialName("client_secret") val clientSecret: String?,
    val status: String?,
    @SerialName("last_payment_error_code") val lastPaymentErrorCode: String? = null,
    @SerialName("payout_eta_at") @Serializable(with = BirthdaySerializer::class) val payoutEtaAt: LocalDateTime? = null,
    @SerialName("updated_at") @Serializable(with = BirthdaySerializer::class) val updatedAt: LocalDateTime?,
    val amount: Int?,
    val fees: Int?,
    val reduction: Int?,
    val sybebex: SybebexSerial? = null,
    @SerialName("sybebex_id") val sybebexId: Int? = null,
    @SerialName("credit_card") val creditCard: CreditCardSerial? = null,
    @SerialName("credit_card_id") val creditCardId: Int? = null,
    val discount: DiscountSerial? = null,
    @SerialName("discount_id") val discountId: String? = null,
    val subscription: SubscriptionSerial? = null,
    @SerialName("subscription_id") val subscriptionId: Int? = null
) : Identifiable {
    // Serialized as "uniqueId", but kept out of equals, hashCode and toString.
    override val uniqueId: String = id.toString()
}
