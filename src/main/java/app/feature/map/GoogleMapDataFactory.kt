/*
 * Builds the Google-specific address text and static-map URL that the shared
 * MapDataFactory.toMapData places into a MapData. All wording comes from the app context's string
 * resources.
 */
package app.feature.map

import android.content.Context
import com.braredor.kmm.client.remote.RemoteVersion
import java.util.Locale
import app.res3.ResourceIds

class GoogleMapDataFactory(
    private val appContext: Context,
    sdkKeyConfigRemote: RemoteVersion,
) : MapDataFactory(sdkKeyConfigRemote) {

    /**
     * Null or blank parts are dropped before joining, so the separator only appears when both
     * codes and floor are present. If both are missing, the result is an empty string.
     */
    override fun buildAddressText(
        codes: String?,
        floor: String?
    ) = listOfNotNull(
        codes?.takeUnless { it.isBlank() }?.let { code -> appContext.getString(ResourceIds.addressCodes, code) },
        floor?.takeUnless { it.isBlank() }?.let { floor -> appContext.getString(ResourceIds.addressFloor, floor) }
    ).let {
        val separator = appContext.getString(ResourceIds.addressSeparator)
        it.joinToString(separator)
    }

    override fun buildStaticMapUrl(
        lat: Double?,
        lng: Double?,
        key: String?
    ): String {
        // Double.toString ignores the locale, so a latitude of 48.5 becomes "48.5" everywhere. A
        // null coordinate leaves that center value empty.
        return String.format(
            Locale.getDefault(),
            SDK_URL_WITHOUT_SIZE,
            lat?.toString().orEmpty(),
            lng?.toString().orEmpty(),
            key,
        ) + SDK_URL_SUFFIX_SIZE_SCALE
    }

    private companion object {
        private const val SDK_URL_WITHOUT_SIZE = "https://maps.googleapis.com/maps/api/staticmap?center=%s,%s&zoom=15&key=%s"
        // Scale and size placeholders are left unformatted here
        private const val SDK_URL_SUFFIX_SIZE_SCALE = "&scale=%d&size=%dx%d"
    }
}
