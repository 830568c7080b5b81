/*
 * Persists a user's badge trust id under one string preference and copies every change to that
 * preference back into the id field. Writes go through the overridden hooks. Reads come from a
 * collection started at construction, which updates the field and logs the store's text each time
 * that text changes.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.badge.repository.BadgeRepository
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBadgeTrustManager
import com.braredor.kmm.client.user.UserBasicManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

class BadgeTrustDataStore(
    badgeRepository: BadgeRepository,
    basicManager : UserBasicManager,
    preferences: DataStore<Preferences>
) : UserBadgeTrustManager(badgeRepository, basicManager, preferences)  {
    /**
     * Declared above the init block so the key is already set when the collection started there
     * reads it.
     */
    internal val badgeTrustKey = stringPreferencesKey("badge_trust_id")

    init {
        // Keeps the store in sync with the persisted badge trust id
        BadgeTrustFlow(preferences.data, this).distinctUntilChanged().onEach {
            // Runs only when the store's text differs from the previous one; this here is the
            // store.
            Logger.d("Client -> User -> New badge trust: $this")
        }.shareIn(UserClient.scope, SharingStarted.Eagerly)
    }

    /**
     * Removing the key makes the collector read null, which clears the id.
     */
    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences.remove(badgeTrustKey)
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        // A null id is written as an empty string, which the collector reads back as null.
        preferences[badgeTrustKey] = badgeTrustId.orEmpty()
    }
}
