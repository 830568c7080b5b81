/*
 * Decodes and encodes a payment charge record with kotlinx.serialization. SerialName maps the
 * snake_case keys, and TimestampSerializer turns both timestamps into nullable LocalDateTime
 * values. Nested card and pay-day data come from CreditCardSerial and InfoListSerial.
 */
package app.serial

import common.Identifiable
import app.core.TimestampSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDateTime

/**
 * Only creditCard and payDays have defaults, so under default decoder settings any other missing
 * key fails decoding, even when its value is nullable.
 */
@Serializable
data class ChargeSerial(
    val id: Int,
    val currency: String?,
    val status: String?,
    @SerialName("created_at")
    @Serializable(with = TimestampSerializer::class)
    val createdAt: LocalDateTime?,
    @SerialName("payout_eta_at")
    @Serializable(with = TimestampSerializer::class)
    val payoutEtaAt: LocalDateTime?,
    val amount: Int?,
    @SerialName("discount_amount")
    val discountAmount: Int?,
    val fee: Int?,
    @SerialName("payer_id")
    val payerId: Int?,
    @SerialName("is_by_cash")
    val isByCash: Boolean?,
    @SerialName("sybebex_id")
    val sybebexId: Int?,
    @SerialName("credit_card")
    val creditCard: CreditCardSerial? = null,
    @SerialName("credit_card_id")
    val creditCardId: Int?,
    @SerialName("pay_days")
    val payDays: InfoListSerial<PayDaySerial>? = null,
) : Identifiable
{
    // Serialized, but left out of equals, hashCode and toString; defaults to the id.
    override val uniqueId: String = id.toString()
}
