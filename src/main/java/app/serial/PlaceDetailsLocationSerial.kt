/*
 * Holds a latitude and longitude pair decoded by kotlinx.serialization.
 */
package app.serial

import kotlinx.serialization.Serializable

@Serializable
data class PlaceDetailsLocationSerial(
    val lat: Double,
    val lng: Double,
)
