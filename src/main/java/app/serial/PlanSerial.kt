package app.serial

import model.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * uniqueId is id in decimal text, so plan 42 is keyed "42". SerialName maps the snake_case JSON
 * keys.
 */
@Serializable
data class PlanSerial(
    val id: Int,
    val currency: String?,
    val interval: String?,
    @SerialName("stripe_id") val stripeId: String?,
    val amount: Int?,
    @SerialName("interval_count") val intervalCount: Int?,
    @SerialName("interval_amount") val intervalAmount: Int?
): Identifiable {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString
    override val uniqueId: String = id.toString()
}
