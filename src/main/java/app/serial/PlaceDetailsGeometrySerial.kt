/*
 * Holds a place's geometry as a required location and viewport; decoding fails if either is
 * missing.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.braredor.kmm.data.serial.entity.PlaceDetailsGeometrySerial")
data class PlaceDetailsGeometrySerial(
    val location: PlaceDetailsLocationSerial,
    val viewport: PlaceDetailsGeometryViewportSerial,
)
