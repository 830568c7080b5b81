/*
 * Sends a device-info request through RouteService.planRoute and returns the raw reply. The
 * request is a flat map built from PostParams.
 */
package app.repository.device

import app.expand.DevicesExpand
import app.network.RouteService
import com.braredor.kmm.data.config.DeviceRepositoryConfig.PostParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class DeviceInfoDataGetter(
    private val params: PostParams,
    private val service: RouteService
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        return service.planRoute(
            HashMap<String, Any>().apply {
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
                params.advertisingId?.let { put("advertising_id", it) }
                // expand.source must be a DevicesExpand, or the cast throws. A null summary leaves
                // the expand key out.
                val expand = (params.expand.source as DevicesExpand).summarize()
                if (expand != null) {
                    put("expand", expand)
                }
            }
        )
    }
}
