/*
 * Holds a place's main and secondary text from snake_case keys; secondary_text may be omitted.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaceStructuredFormattingSerial(
    @SerialName("main_text")
    val mainText: String,
    @SerialName("secondary_text")
    val secondaryText: String? = null,
)
