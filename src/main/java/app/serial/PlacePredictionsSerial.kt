/*
 * Wraps the list decoded from a JSON object's predictions key.
 */
package app.serial

import kotlinx.serialization.Serializable

@Serializable
data class PlacePredictionsSerial(
    val predictions : List<PlacePredictionSerial>
)
