/*
 * Reads manufacturer and model from Android build info, lowercased with spaces turned to
 * underscores; writing to or removing from preferences does nothing.
 */
package com.braredor.kmm.client.device.datastore

import android.os.Build
import androidx.datastore.preferences.core.MutablePreferences
import com.braredor.kmm.client.device.DeviceSpecificationManager
import logging.Logger

internal class DeviceSpecification: DeviceSpecificationManager() {
    override val manufacturer = normalizeName(Build.MANUFACTURER)
    override val model = normalizeName(Build.MODEL)

    init {
        Logger.d("Client -> Device -> New specification: $this")
    }

    /**
     * Only the literal space character is replaced, so "Pixel 7 Pro" becomes "pixel_7_pro" while
     * tabs are kept.
     */
    private fun normalizeName(name: String) = name.replace(Regex(" "), "_").lowercase()

    override suspend fun writeToPreferences(preferences: MutablePreferences) = Unit

    override suspend fun removeFromPreferences(preferences: MutablePreferences) = Unit
}
