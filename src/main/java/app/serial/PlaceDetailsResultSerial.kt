/*
 * Decodes a place result, mapping snake_case keys to properties through SerialName.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present to decode.
 */
@Serializable
data class PlaceDetailsResultSerial(
    @SerialName("address_components")
    val addressComponents: List<PlaceDetailsComponentSerial>,

    @SerialName("formatted_address")
    val formattedAddress: String,

    @SerialName("place_id")
    val placeId: String,
    val name: String,
    val url: String,
    val geometry: PlaceDetailsGeometrySerial,
)
