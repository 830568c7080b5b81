package com.braredor.kmm.client.device

import androidx.datastore.preferences.core.MutablePreferences
import app.model.Device

/**
 * One slice of the device description that the client session keeps: it takes the device data
 * when the session receives it and forgets its values when the session is cleared; it writes its
 * keys into, or removes them from, the session's preferences edit.
 */
interface DeviceDataStore {
    fun setDevice(device: Device)
    fun flush()
    suspend fun writeToPreferences(preferences: MutablePreferences)
    suspend fun removeFromPreferences(preferences: MutablePreferences)
}
