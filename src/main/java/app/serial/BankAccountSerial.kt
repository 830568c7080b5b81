package app.serial

import app.entity.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * lastFourDigits is kept as a String, so leading zeros such as "0042" survive decoding and the
 * uniqueId is derived from the numeric id.
 */
@Serializable
data class BankAccountSerial(
    val id: Int,
    @SerialName("bank_name") val bankName: String?,
    val currency: String?,
    @SerialName("last_four_digits") val lastFourDigits: String?,
    @SerialName("user_id") val userId: Int?
) : Identifiable {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString
    override val uniqueId: String = id.toString()
}
