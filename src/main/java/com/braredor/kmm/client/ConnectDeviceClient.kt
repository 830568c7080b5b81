package com.braredor.kmm.client

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.user.UserRepository2
import com.braredor.kmm.client.device.DeviceDataStore
import com.braredor.kmm.data.service.ktor.client.DataStoreCookiesStorage
import facebookconnect.ConnectRepository

/**
 * Thin UserClient variant: parameters are renamed (connectRepository to connectRepo,
 * userRepository to userRepo) and passed on unchanged in behaviour.
 */
class ConnectDeviceClient(
    connectRepository: ConnectRepository,
    userRepository: UserRepository2,
    managers: List<DeviceDataStore>,
    preferences: DataStore<Preferences>,
    cookiesStorage: DataStoreCookiesStorage,
) : UserClient(
    connectRepo = connectRepository,
    userRepo = userRepository,
    cookiesStorage = cookiesStorage,
    managers = managers,
    preferences = preferences
) {
}
