/*
 * Turns an optional Address into a MapData and leaves provider wording and URLs to subclasses
 * through two abstract builders. toMapData calls each builder once per address and passes the
 * remote configuration's version value as the map key.
 */
package app.feature.map

import com.braredor.kmm.client.remote.RemoteVersion
import com.braredor.kmm.ui.visibilityOf
import app.dialog7.DialogAction
import app.model.Address

abstract class MapDataFactory(private val sdkKeyConfigRemote: RemoteVersion) {

    abstract fun buildAddressText(
        codes: String?,
        floor: String?
    ): String

    abstract fun buildStaticMapUrl(
        lat: Double?,
        lng: Double?,
        key: String?
    ): String

    /**
     * A null address yields null. A present one always yields a MapData, even when its coordinates
     * or name are null.
     */
    fun toMapData(address: Address?): MapData? {
        return address?.let { sybebexAddressUI ->
            val mapAddressText = sybebexAddressUI.formattedName.orEmpty()
            val mapCodeFloorText = buildAddressText(sybebexAddressUI.codes, sybebexAddressUI.floor)
            // Visibility follows the built text, so a blank result from buildAddressText hides the
            // code/floor text.
            val mapCodeFloorDisplay = visibilityOf(mapCodeFloorText.isNotBlank())
            val mapRoad = DialogAction.OpenExternalMap(
                locationLat = sybebexAddressUI.locationLat,
                locationLng = sybebexAddressUI.locationLng,
                query = sybebexAddressUI.formattedName,
            )
            val mapUrl = buildStaticMapUrl(
                lat = sybebexAddressUI.locationLat,
                lng = sybebexAddressUI.locationLng,
                key = sdkKeyConfigRemote.version,
            )
            MapData(
                mapRoad = mapRoad,
                mapAddressText = mapAddressText,
                mapCodeFloorDisplay = mapCodeFloorDisplay,
                mapCodeFloorText = mapCodeFloorText,
                mapUrl = mapUrl,
            )
        }
    }
}
