package app.serial

import app.entity.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only badges has a default, so under default Json settings it alone may be missing from input.
 */
@Serializable
data class BadgeTrustSerial(
    val id: String,
    val current: Int?,
    val score: Int?,
    val total: Int?,
    @SerialName("user_id") val userId: Int?,

    val badges: List<BadgeSerial>? = null
) : Identifiable {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString
    override val uniqueId: String = id
}
