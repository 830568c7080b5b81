/*
 * Captures the app version, OS name, device id and cached session cookie once, and turns them into
 * header name-value pairs. The Factory reads the device managers and DataStoreCookiesStorage, and
 * toHeaders emits the fixed headers plus the optional ones that are present. The class is
 * Parcelable, so it can travel in a Bundle.
 */
package com.braredor.kmm.data.service.ktor.client

import android.os.Parcelable
import com.braredor.kmm.client.device.DeviceAppManager
import com.braredor.kmm.client.device.DeviceBasicManager
import com.braredor.kmm.client.device.DeviceOSManager
import kotlinx.parcelize.Parcelize

@Parcelize
class RequestHeaders private constructor(
    private val appVersion: String,
    private val platform: String,
    private val deviceId: String?,
    private val cookie: String?,
) : Parcelable {

    companion object Factory {
        fun create(
            deviceAppManager: DeviceAppManager,
            deviceBasicManager: DeviceBasicManager,
            deviceOSManager: DeviceOSManager,
            cookiesStorage: DataStoreCookiesStorage,
        ): RequestHeaders {
            // cookie is a snapshot of cachedSession at this moment. It is null until the storage
            // has run get or addCookie, and null again after clearSession.
            return RequestHeaders(
                appVersion = deviceAppManager.appVersion,
                platform = deviceOSManager.osName,
                deviceId = deviceBasicManager.deviceId?.toString(),
                cookie = cookiesStorage.cachedSession
            )
        }
    }

    /**
     * listOfNotNull drops absent headers. For example, with deviceId null and cookie "abc", the
     * result has four pairs, ending with "cookie" to "session=abc".
     */
    fun toHeaders(): List<Pair<String, String>> = listOfNotNull(
        "X-Api-Version" to "2.0.0",
        "X-App-Version" to appVersion,
        "X-Platform" to platform,
        deviceId?.let { "X-Device-Id" to it },
        cookie?.let { "cookie" to "session=" + cookie },
    )
}
