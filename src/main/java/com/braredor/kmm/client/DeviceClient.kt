/*
 * Hands the device repository, user repository, UserBasicManager, the list of DeviceDataStore
 * managers and the preferences DataStore straight to ClientSession, adding no state or behaviour
 * of its own.
 */
package com.braredor.kmm.client

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.user.UserRepository2
import com.braredor.kmm.client.device.DeviceDataStore
import com.braredor.kmm.client.user.UserBasicManager
import device.DeviceRepository

class DeviceClient(
    deviceRepo: DeviceRepository,
    userRepo: UserRepository2,
    userBasicManager: UserBasicManager,
    managers: List<DeviceDataStore>,
    preferences: DataStore<Preferences>,
) : ClientSession(
    deviceRepo = deviceRepo,
    userRepo = userRepo,
    userBasicManager = userBasicManager,
    managers = managers,
    preferences = preferences,
)
