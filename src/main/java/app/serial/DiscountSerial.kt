package app.serial

import model.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * uniqueId is id unchanged. isUsed maps the JSON key "used" and is null when that key is absent.
 */
@Serializable
data class DiscountSerial(
    val id: String = "",
    val code: String?,
    val type: String?,
    val currency: String?,
    @SerialName("amount_off") val amountOff: Int?,
    @SerialName("percent_off") val percentOff: Double?,
    @SerialName("used") val isUsed: Boolean? = null
) : Identifiable {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString
    override val uniqueId: String = id
}
