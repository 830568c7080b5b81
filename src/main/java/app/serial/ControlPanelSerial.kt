/*
 * Holds a settings record decoded from JSON: a categories string, distance, application and price
 * limits, two visibility flags, and an address referenced by id and optionally nested.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.Identifiable

/**
 * Every field but id may be null; only address has a default, so the nested object can be left out
 * while address_id still carries the reference.
 */
@Serializable
data class ControlPanelSerial(
        val id: Int,
        val categories: String?,
        @SerialName("max_distance") val maxDistance: Int?,
        @SerialName("max_applications") val maxApplications: Int?,
        @SerialName("min_price") val minPrice: Int?,
        @SerialName("is_filter_applied_to_favorite") val isFilterAppliedToFavorite: Boolean?,
        @SerialName("is_sybebex_hidden_visible") val isSybebexHiddenVisible: Boolean?,
        val address: AddressSerial? = null,
        @SerialName("address_id") val addressId: Int?
) : Identifiable {

    // Kept out of equals/hashCode/toString; defaults to the id
    override val uniqueId: String = id.toString()
}
