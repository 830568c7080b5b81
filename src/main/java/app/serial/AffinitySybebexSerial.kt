package app.serial

import app.model.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * distance_to_start has no default, so its key must be present even when null.
 */
@Serializable
data class AffinitySybebexSerial(
    val id: String,
    @SerialName("distance_to_start")
    val distanceToStart: Int?,
) : Identifiable {
    // Optional in the payload; falls back to the id when absent
    override val uniqueId: String = id
}
