/*
 * Holds one place prediction with its identifier and structured formatting.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field is nullable or has a default, so decoding fails if either key is missing.
 */
@Serializable
data class PlacePredictionSerial(
    @SerialName("place_id")
    val placeId: String,
    @SerialName("structured_formatting")
    val structuredFormatting: PlaceStructuredFormattingSerial
)
