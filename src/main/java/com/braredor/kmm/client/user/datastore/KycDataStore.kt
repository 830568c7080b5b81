/*
 * Keeps the inherited kycId in step with one integer preference key, in the same way as the other
 * user data stores. A collector sets kycId from each preferences snapshot and emits the owner's
 * text for logging. writePreferences and clearPreferences edit a MutablePreferences they receive.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserKycManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kyc.KycRepository
import logging.Logger

internal class KycDataStore(
    kycRepository: KycRepository,
    preferences: DataStore<Preferences>,
) : UserKycManager(kycRepository, preferences) {

    /**
     * Declared before init, so the eager collector started there can read it.
     */
    private val kycIdKey = intPreferencesKey("kyc_id")

    /**
     * Eager sharing starts collecting at once in UserClient.scope; kycId is set on every
     * preferences emission, while the log fires only when the store's text changes.
     */
    init {
        // Keeps the in-memory id in sync with the preferences and logs each change
        preferences
            .data
            .let { prefs ->
                KycFlow(prefs, this)
            }
            .distinctUntilChanged()
            .onEach { Logger.Log2.d("Client -> User -> New kyc: $this") }
            .shareIn(UserClient.scope, SharingStarted.Eagerly)
    }

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        // With the key gone, the collector reads null and sets kycId to null.
        preferences.remove(kycIdKey)
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        // A null kycId is stored as 0, which reads back as null, so 0 can never be kept as a real
        // id.
        preferences[kycIdKey] = kycId ?: 0
    }

    private class KycFlow(
        private val flow: Flow<Preferences>,
        private val owner: KycDataStore,
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(
                KycCollector(collector, owner)
            )
        }

    }

    private class KycCollector(
        private val collector: FlowCollector<String>,
        private val owner: KycDataStore,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            val kycId = value[owner.kycIdKey] ?: 0
            // For example, a stored 5 gives kycId 5, while a stored 0 or a missing key gives null.
            owner.kycId = kycId.takeIf { it != 0 }
            collector.emit(owner.toString())
        }

    }

}
