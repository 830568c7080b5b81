/*
 * Keeps a charter id in sync with a preferences DataStore. At construction the DataStore's data
 * flow is wrapped in CharterFlow, whose CharterCollector decodes each preferences snapshot into
 * charterId and then emits the store's string form. Repeated strings are dropped and the rest are
 * logged, and sharing starts eagerly in UserClient.scope, so snapshots are decoded without any
 * subscriber. writePreferences and clearPreferences write or remove the same key, with null
 * written as 0.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.repository.charter.ChartRepository
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserCharterManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

class CharterStore(
    charterRepository: ChartRepository,
    preferences: DataStore<Preferences>,
) : UserCharterManager(charterRepository, preferences) {

    /**
     * The single key that CharterCollector reads and that the two overrides below write or remove,
     * so all three must use it.
     */
    private val charterIdKey = intPreferencesKey("charter_id")

    init {
        preferences.data.run {
            CharterFlow(
                flow = this,
                store = this@CharterStore
            )
        }.distinctUntilChanged().onEach {
            Logger.d("Client -> User -> New charter: $this")
        }.shareIn(
            scope = UserClient.scope,
            started = SharingStarted.Eagerly,
        )
    }

    private class CharterFlow(
        private val flow: Flow<Preferences>,
        private val store: CharterStore,
    ) : Flow<String> {
        /**
         * Each collection starts a new collection of the preferences flow, with a fresh
         * CharterCollector forwarding into the downstream collector.
         */
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(CharterCollector(collector, store))
        }
    }

    private class CharterCollector(
        private val collector: FlowCollector<String>,
        private val store: CharterStore,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A stored 0 means no charter is set
            value[store.charterIdKey].let {
                // A missing key and 0 both map to null, so an id of 7 round-trips as 7, while null
                // is written as 0 and read back as null.
                store.charterId = when (val id = it ?: 0) {
                    0 -> null
                    else -> id
                }
            }

            collector.emit(store.toString())
        }
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        preferences[charterIdKey] = charterId ?: 0
    }

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences.remove(charterIdKey)
    }
}
