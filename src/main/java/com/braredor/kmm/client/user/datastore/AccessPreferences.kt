/*
 * Mirrors an admin flag and an optional access id between a preferences DataStore and the fields
 * inherited from UserAccessManager. AccessFlow passes each snapshot of the store's data to
 * AccessFlowCollector, which overwrites both fields and then forwards the object's string form.
 * writePreferences and clearPreferences go the other way: they put the fields into, or remove the
 * keys from, a MutablePreferences the caller supplies.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserAccessManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

class AccessPreferences(preferences: DataStore<Preferences>): UserAccessManager() {
    /**
     * The keys are declared above init, so Kotlin sets them before the collection launched there
     * can read them.
     */
    private val isAdminKey = booleanPreferencesKey("is_admin")
    private val accessIdKey = intPreferencesKey("access_id")

    /**
     * Inside onEach, this is the AccessPreferences instance, not the emitted string.
     * distinctUntilChanged only keeps repeated strings out of the log; the fields are still
     * reassigned for every snapshot.
     */
    init {
        // shareIn with SharingStarted.Eagerly starts collecting at once in UserClient.scope, so
        // the fields below track the store without any subscriber for as long as that scope lives.
        AccessFlow(preferences.data, this)
            .distinctUntilChanged()
            .onEach { Logger.d("Client -> User -> New access: $this") }
            .shareIn(UserClient.scope, SharingStarted.Eagerly)
    }

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences.remove(isAdminKey)
        preferences.remove(accessIdKey)
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        preferences[isAdminKey] = isAdmin
        // A null id is stored as 0, which the collector reads back as null (null -> 0 -> null,
        // while 7 stays 7). After clearPreferences, the missing key also yields null.
        preferences[accessIdKey] = accessId ?: 0
    }

    private class AccessFlowCollector(
        private val collector: FlowCollector<String?>,
        private val accessPreferences: AccessPreferences,
    ) : FlowCollector<Preferences>{
        override suspend fun emit(value: Preferences) {
            // A stored 0 means there is no access id
            accessPreferences.accessId =
                (value[accessPreferences.accessIdKey] ?: 0).takeIf { it != 0 }
            accessPreferences.isAdmin = value[accessPreferences.isAdminKey] ?: false
            // The fields are assigned before emitting, so the forwarded string reflects this
            // snapshot.
            collector.emit(accessPreferences.toString())
        }
    }

    private class AccessFlow(
        private val flow: Flow<Preferences>,
        private val accessPreferences: AccessPreferences,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) =
            flow.collect(AccessFlowCollector(collector, accessPreferences))
    }
}
