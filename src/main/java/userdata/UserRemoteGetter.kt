/*
 * Sends a device update to RouteService.updateRoute, with deviceId as its own argument and every
 * other field in a map, and returns the response as a Device.
 */
package userdata

import com.braredor.kmm.data.config.DeviceRepositoryConfig.PutParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.DevicesExpand
import app.model.Device
import app.network.RouteService

class UserRemoteGetter(
    private val params: PutParams,
    private val service: RouteService,
) : ApiDataGetter() {
    /**
     * Expand comes from the source expand here and from the front one for database reads, so a device can be
     * requested with more relations than are read back locally.
     */
    override suspend fun fetch(): Device =
        service.updateRoute(
            params.deviceId,
            hashMapOf<String, Any>().apply {
                // user_id is the only field always sent; each of the fifteen fields below, like
                // expand, is put only when non-null, so an unset value is left out rather than
                // sent as null.
                put("user_id", params.userId)
                params.model?.let { put("model", it) }
                params.manufacturer?.let { put("manufacturer", it) }
                params.appVersion?.let { put("app_version", it) }
                params.timezone?.let { put("timezone", it) }
                params.locale?.let { put("locale", it) }
                params.androidReferrer?.let { put("android_referrer", it) }
                params.os?.let { put("os", it) }
                params.osVersion?.let { put("os_version", it) }
                params.width?.let { put("width", it) }
                params.height?.let { put("height", it) }
                params.networkProvider?.let { put("network_provider", it) }
                params.ip?.let { put("ip", it) }
                params.deviceToken?.let { put("device_token", it) }
                params.fcmToken?.let { put("fcm_token", it) }
                // The cast to Device after the call throws if the service returns null or any
                // other type, so a bad response surfaces as an exception from fetch.
                params.advertisingId?.let { put("advertising_id", it) }
                (params.expand.source as DevicesExpand).summarize()?.let { put("expand", it) }
            }
        ) as Device
}
