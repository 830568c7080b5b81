package app.serial

import ja.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, fields without defaults must be present, even as null; only status
 * may be left out.
 */
@Serializable
@SerialName("com.example.kmm.data.serial.entity.BadgeItemSerial")
data class BadgeItemSerial(
    val id: String,
    val name: String?,
    val status: String? = null,
    val current: Int?,
    @SerialName("goal_score") val goalScore: Int?,
    val score: Int?,
    val total: Int?,
    val position: Int?
) : Identifiable {
    // Serialized; falls back to the id when absent from the input.
    override val uniqueId: String = id
}
