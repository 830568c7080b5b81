/*
 * Holds a credit card record decoded with kotlinx.serialization from snake_case keys, exposing its
 * integer id as the string uniqueId that Identifiable requires.
 */
package app.serial

import app.entity.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so with default Json settings every key must be present, though all but
 * id may be null.
 */
@Serializable
data class CreditCardSerial(
    val id: Int,
    val name: String?,
    val brand: String?,
    val country: String?,
    @SerialName("last_four_digits")
    val lastFourDigits: String?,
    @SerialName("payment_method_id")
    val paymentMethodId: String?,
    @SerialName("expiration_month")
    val expirationMonth: String?,
    @SerialName("expiration_year")
    val expirationYear: String?,
    @SerialName("user_id")
    val userId: Int?,
) : Identifiable {
    // Serialized, but kept out of equals, hashCode and toString.
    override val uniqueId: String = id.toString()
}
