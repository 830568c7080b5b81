/*
 * Keeps the facebookId of the inherited SSO manager in step with a DataStore string entry, and
 * writes it back when asked. At construction, init starts an eager collection of FacebookIdFlow in
 * UserClient.scope. Its mapper runs on each preferences emission, sets store.facebookId and passes
 * on the store's string form. clearPreferences and writePreferences only edit the
 * MutablePreferences the caller supplies; once that is saved, the change comes back through the
 * same flow.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import facebookconnect.ConnectRepository
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserSsoManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

class FacebookIdStore internal constructor(connectRepository: ConnectRepository, preferences: DataStore<Preferences>) : UserSsoManager(connectRepository, preferences) {

    private val facebookIdKey = stringPreferencesKey("facebook_id")

    init {
        // With replay 0 and no subscriber, the shared flow only keeps the collection alive. The
        // $this in the log is the store itself, not the emitted value.
        FacebookIdFlow(preferences.data, this)
            .distinctUntilChanged()
            .onEach { Logger.d("Client -> User -> New SSO: $this") }
            .shareIn(UserClient.scope, SharingStarted.Eagerly, 0)
    }

    /* - - - - - - - - - - - - - - - - - - - -
     *
     *   Persistence management
     *
     * - - - - - - - - - - - - - - - - - - - -*/

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences.remove(facebookIdKey)
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        // Null is saved as an empty string, and the mapper reads that back as null, so a null id
        // comes back as null.
        preferences[facebookIdKey] = facebookId ?: ""
    }

    class FacebookIdFlow internal constructor(
        private val flow: Flow<Preferences>,
        private val store: FacebookIdStore
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(FacebookIdMapper(collector, store))
        }

        class FacebookIdMapper internal constructor(
            private val collector: FlowCollector<String>,
            private val store: FacebookIdStore
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key and a blank value such as "" or " " both become null before being
                // assigned.
                value[store.facebookIdKey]
                    .let { if (it.isNullOrBlank()) null else it }
                    .also { store.facebookId = it }
                    .also { collector.emit(store.toString()) }
            }
        }
    }
}
