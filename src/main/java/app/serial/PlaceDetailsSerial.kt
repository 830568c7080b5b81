/*
 * Wraps a place details payload whose data sits under result.
 */
package app.serial

import kotlinx.serialization.Serializable

@Serializable data class PlaceDetailsSerial(val result: PlaceDetailsResultSerial)
