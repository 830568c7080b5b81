package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One address component of a place details result: its long and short forms and the type tags
 * that say which part of the address it is.
 */
@Serializable
data class PlaceDetailsComponentSerial(
    @SerialName("long_name") val longName: String,
    @SerialName("short_name") val shortName: String,
    val types: List<String>,
)
