/*
 * Restores the user's role from an integer DataStore entry and exposes it through the inherited
 * roleType and currentUser. At construction, init eagerly collects RoleFlow in UserClient.scope.
 * For each preferences emission, the mapper decodes the stored code with RoleType.fromCode and
 * sets roleType. It then picks the matching role object from the RoleProvider, sets currentUser
 * and emits the store's string for logging. writePreferences saves currentUser's id under the same
 * key, and clearPreferences removes it.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.account.RoleType
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserRoleManager
import roles.RoleProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

class RoleStore internal constructor(preferences: DataStore<Preferences>, private val coreFactory: RoleProvider) : UserRoleManager(UserClient.scope) {

    private val roleIdKey = intPreferencesKey("role_id")

    init {
        RoleFlow(preferences.data, this)
            .distinctUntilChanged()
            .onEach { Logger.d("Client -> User -> New role: $this") }
            .shareIn(UserClient.scope, SharingStarted.Eagerly, 0)
    }

    /* - - - - - - - - - - - - - - - - - - - -
     *
     *   Persistence management
     *
     * - - - - - - - - - - - - - - - - - - - -*/

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences.remove(roleIdKey)
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        // With no current user, 0 is written. The mapper also reads a missing key as 0, so both
        // cases reach RoleType.fromCode(0).
        preferences[roleIdKey] = currentUser?.id ?: 0
    }

    class RoleFlow internal constructor(
        private val flow: Flow<Preferences>,
        private val store: RoleStore
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(RoleMapper(collector, store))
        }

        class RoleMapper internal constructor(
            private val collector: FlowCollector<String>,
            private val store: RoleStore
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                RoleType.fromCode(value[store.roleIdKey] ?: 0)
                    .also { store.roleType = it }
                    .let {
                        // The when is used as a value, so it must cover every RoleType; a new
                        // RoleType needs a branch here. Unknown leaves currentUser null.
                        when (it) {
                            RoleType.Babysitter -> store.coreFactory.babysitterRole
                            RoleType.Parent -> store.coreFactory.parentRole
                            RoleType.Unknown -> null
                        }
                    }
                    .also { store.currentUser = it }
                    .also { collector.emit(store.toString()) }
            }
        }
    }
}
