/*
 * Captures the device's IPv4 address and mobile network operator name once, at construction, and
 * exposes them as ip and networkProvider. Later network changes do not update them. Either value
 * can be null, and nothing is written to preferences.
 */
package com.braredor.kmm.client.device.datastore

import android.content.Context
import android.telephony.TelephonyManager
import androidx.datastore.preferences.core.MutablePreferences
import com.braredor.kmm.client.device.DeviceNetworkManager
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Locale
import logging.Logger

class NetworkInfoDevice(appContext: Context): DeviceNetworkManager() {

    /**
     * Device basic section
     */
    private val ipAddress = try {
        // Flattens the addresses of all interfaces, drops loopback addresses and keeps IPv4 only.
        // The first non-null host address wins, and a SocketException yields null.
        val ips = Collections.list(NetworkInterface.getNetworkInterfaces())
            .flatMap { Collections.list(it.inetAddresses) }
            .filter { !it.isLoopbackAddress }
            .filterIsInstance(Inet4Address::class.java)
        ips?.firstNotNullOfOrNull { it.hostAddress?.uppercase(Locale.ROOT) }
    } catch (e: SocketException) {
        Logger.logException(e)
        null
    }
    /**
     * Lowercased with Locale.ROOT so the result does not vary with the device language.
     */
    private val networkName = (appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        .networkOperatorName?.lowercase(Locale.ROOT)

    override val ip = ipAddress
    override val networkProvider = networkName

    /**
     * Constructor section
     */
    init {
        Logger.d("Client -> Device -> New network: " + this)
    }

    /**
     * To/from preferences section
     */
    override suspend fun writeToPreferences(preferences: MutablePreferences) {
        // Nothing to do
    }
    override suspend fun removeFromPreferences(preferences: MutablePreferences) {
        // Nothing to do
    }
}
