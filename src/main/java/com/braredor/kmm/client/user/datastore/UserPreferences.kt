/*
 * Mirrors basic account state between the DataStore and the inherited UserBasicManager fields. Two
 * eager collections of the same preferences flow run in UserClient.scope. accountFlow pushes the
 * stored user id into userId and replays the latest id to new subscribers, while the init
 * collection copies the banned and basic-data flags. writePreferences and clearPreferences are the
 * write side and operate on a mutable snapshot; removed booleans read back as false and a removed
 * id as null.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

abstract class UserPreferences(preferences: DataStore<Preferences>) : UserBasicManager() {

    /**
     * Declared ahead of accountFlow and init so the keys are assigned before either eager
     * collection can read them.
     */
    private val hasBasicDataKey = booleanPreferencesKey("has_basic_data")
    private val isBannedKey = booleanPreferencesKey("is_banned")
    private val userIdKey = intPreferencesKey("user_id")

    /**
     * Property initializers run in declaration order, so this collection starts before the init
     * one; a replay of 1 gives a late subscriber the current id at once, and because of
     * distinctUntilChanged, userId is only reassigned when the stored id changes.
     */
    override val accountFlow = PreferencesFlowCollector(preferences.data, this)
        .distinctUntilChanged()
        .onEach { userId = it }
        .onEach { Logger.d("Client -> User -> New basic: $this") }
        .shareIn(UserClient.scope, SharingStarted.Eagerly, 1)

    init {
         PreferencesStateCollector(preferences.data, this)
             .distinctUntilChanged()
             .onEach { Logger.d("Client -> User -> New basic: $this") }
             .shareIn(UserClient.scope, SharingStarted.Eagerly)
    }

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences.apply {
            remove(hasBasicDataKey)
            remove(isBannedKey)
            remove(userIdKey)
        }
    }

    /**
     * A null userId is stored as 0, so after a write accountFlow emits 0 and userId becomes 0, not
     * null; only clearPreferences brings back null.
     */
    override suspend fun writePreferences(preferences: MutablePreferences) = with(preferences) {
        set(hasBasicDataKey, hasBasicData)
        set(isBannedKey, isBanned)
        set(userIdKey, userId ?: 0)
    }

    // Reads the basic flags into the owner and emits its description
    private class PreferencesStateCollector(
        private val downstream: Flow<Preferences>,
        private val owner: UserPreferences
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            downstream.collect(UserStateEmitter(collector, owner))
        }

        private class UserStateEmitter(
            private val downstream: FlowCollector<String>,
            private val owner: UserPreferences
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) = with(value) {
                // Missing flags, e.g. after clearPreferences, default to false.
                owner.hasBasicData = get(owner.hasBasicDataKey) ?: false
                owner.isBanned = get(owner.isBannedKey) ?: false
                downstream.emit(owner.toString())
            }
        }
    }

    // Emits the stored user id
    private class PreferencesFlowCollector(
        private val downstream: Flow<Preferences>,
        private val owner: UserPreferences
    ) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            downstream.collect(UserIdEmitter(collector, owner))
        }

        private class UserIdEmitter(
            private val downstream: FlowCollector<Int?>,
            private val owner: UserPreferences
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                downstream.emit(value[owner.userIdKey])
            }
        }
    }
}
