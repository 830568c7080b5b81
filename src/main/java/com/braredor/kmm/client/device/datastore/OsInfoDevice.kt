/*
 * Reports the OS as "Android" along with the release string from Build.VERSION. Both are read once
 * when the object is built, and preferences are left untouched.
 */
package com.braredor.kmm.client.device.datastore

import android.os.Build
import androidx.datastore.preferences.core.MutablePreferences
import com.braredor.kmm.client.device.DeviceOSManager
import logging.Logger

class OsInfoDevice: DeviceOSManager() {
    override val osName = "Android"
    override val osVersion = Build.VERSION.RELEASE

    init {
        Logger.d("Client -> Device -> New OS: " + this)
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
