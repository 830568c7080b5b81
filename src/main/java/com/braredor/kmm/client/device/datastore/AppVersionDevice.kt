/*
 * Reads this app's version name and code from the package manager once, at construction, and
 * serves them through appVersion and appCode. When package info is missing, the values fall back
 * to "unknown" and -1. Nothing is written to preferences.
 */
package com.braredor.kmm.client.device.datastore

import android.content.Context
import android.content.pm.PackageManager
import androidx.datastore.preferences.core.MutablePreferences
import com.braredor.kmm.client.device.DeviceAppManager
import com.braredor.kmm.util.AndroidVersions
import logging.Logger

class AppVersionDevice(appContext: Context): DeviceAppManager() {

    /**
     * Device basic section
     */
    private val versionName: String
    private val versionCode: Int

    override val appVersion: String
        get() = versionName
    override val appCode: Int
        get() = versionCode

    /**
     * Constructor section
     */
    init {
        // This is null when the package manager is null or the lookup throws
        // NameNotFoundException; the fallbacks below then apply.
        val packageInfo = try {
            appContext.packageManager?.getPackageInfo(appContext.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.logException(e)
            null
        }
        versionName = packageInfo?.versionName ?: "unknown"
        // From API 28 the long version code is read and converted to Int; older releases read the
        // int versionCode field instead.
        versionCode = if (AndroidVersions.isAtLeastPie()) {
            packageInfo?.longVersionCode?.toInt()
        } else {
            packageInfo?.versionCode
        } ?: -1
        Logger.d("Client -> Device -> New app: " + this)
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
