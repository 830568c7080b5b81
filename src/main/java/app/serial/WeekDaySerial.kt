/*
 * Decodes one week day's schedule entry from JSON: an id, local start and end times as strings, a
 * local number and an active flag.
 */
package app.serial

import app.entity.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * uniqueId is set from id when the object is built, so id 7 gives "7".
 */
@Serializable
data class WeekDaySerial(
    val id: Int,
    @SerialName("local_start_time") val localStartTime: String?,
    @SerialName("local_end_time") val localEndTime: String?,
    @SerialName("local_number") val localNumber: Int?,

    @SerialName("is_active") val isActive: Boolean?,
) :
    Identifiable {

    // Serialized, but not part of equals, hashCode or toString
    override val uniqueId: String = id.toString()
}
