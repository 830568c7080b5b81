package com.braredor.kmm.client

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.user.UserRepository2
import com.braredor.kmm.client.user.UserPreferencesStore
import com.braredor.kmm.data.service.ktor.client.DataStoreCookiesStorage
import facebookconnect.ConnectRepository

/**
 * Thin UserClient variant: every parameter is passed on to UserClient unchanged in behaviour.
 */
class ConnectDeviceClient(
    connectRepository: ConnectRepository,
    userRepository: UserRepository2,
    managers: List<UserPreferencesStore>,
    preferences: DataStore<Preferences>,
    cookiesStorage: DataStoreCookiesStorage,
) : UserClient(
    connectRepository = connectRepository,
    userRepository = userRepository,
    cookiesStorage = cookiesStorage,
    managers = managers,
    preferences = preferences
) {
}
