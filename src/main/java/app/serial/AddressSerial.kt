/*
 * Models an address record decoded by kotlinx.serialization, where @SerialName maps snake_case
 * JSON keys onto the Kotlin properties. The approximate coordinates default to null, so they may
 * be absent from the input. Identifiable receives the integer id rendered as a string, and the
 * companion helper rounds coordinates.
 */
package app.serial

import app.model.Identifiable
import kotlin.math.roundToLong
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressSerial(
    val id: Int,
    val route: String?,
    @SerialName("street_number") val streetNumber: String?,
    @SerialName("postal_code") val postalCode: String?,
    val city: String?,
    @SerialName("country_code") val countryCode: String?,
    @SerialName("country_name") val countryName: String?,
    val name: String?,
    @SerialName("formatted_address") val formattedName: String?,
    val floor: String?,
    val codes: String?,
    val timezone: String?,
    @SerialName("location_lat") val locationLat: Double?,
    @SerialName("location_lng") val locationLng: Double?,
    @SerialName("approximate_location_lat") val approximateLocationLat: Double? = null,
    @SerialName("approximate_location_lng") val approximateLocationLng: Double? = null,
    @SerialName("user_id") val userId: Int?
): Identifiable {

    /**
     * This is a body property rather than a constructor parameter, so data-class equals and
     * hashCode ignore it; for example, id 42 gives "42".
     */
    override val uniqueId: String = id.toString()

    /**
     * For example, 12.34567 times 1000 is 12345.67, which rounds to 12346 and divides back to
     * 12.346; roundToLong throws on NaN.
     */
    companion object {
        /** Rounds a coordinate to three decimal places; null stays null. */
        fun roundCoordinate(value: Double?): Double? =
            value?.let { ((it * 1000).roundToLong()) / 1000.0 }
    }
}
