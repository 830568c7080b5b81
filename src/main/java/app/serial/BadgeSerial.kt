package app.serial

import app.model.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the items key may be missing; other nullable fields lack defaults, so decoding requires
 * their keys by default.
 */
@Serializable
data class BadgeSerial(
        val id: String,
        val name: String?,
        val current: Int?,
        @SerialName("goal_score")
        val goalScore: Int?,
        val score: Int?,
        val total: Int?,
        val position: Int?,
        @SerialName("items")
        val badgeItems: List<BadgeItemSerial>? = null
    ): Identifiable {

    // Kept out of the constructor so equals, hashCode and toString ignore it
    override val uniqueId: String = id
}
