/*
 * Adds nothing of its own and hands the preferences store straight to DeviceIdDevice.
 */
package com.braredor.kmm.client.device.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

internal class PreferencesDeviceSpecStore(
    preferences: DataStore<Preferences>
): DeviceIdDevice(preferences)
