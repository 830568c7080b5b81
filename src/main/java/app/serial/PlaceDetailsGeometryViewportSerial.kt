/*
 * Holds a viewport as its northeast and southwest corner locations, both required.
 */
package app.serial

import kotlinx.serialization.Serializable

@Serializable
data class PlaceDetailsGeometryViewportSerial(
    val northeast: PlaceDetailsLocationSerial,
    val southwest: PlaceDetailsLocationSerial,
)
