/*
 * Keeps the inherited birthday property in step with the DataStore. From construction, an eagerly
 * shared flow reads the stored long into birthday on every preferences change and logs the owner's
 * description. writePreferences and clearPreferences are the write side and work on a mutable
 * snapshot. The reader turns both a removed key and the -1 sentinel back into null.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBirthdayManager
import com.braredor.kmm.util.fromDbTimestamp
import com.braredor.kmm.util.toDbTimestamp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

internal class BirthdayDataStore(preferences: DataStore<Preferences>) : UserBirthdayManager() {

    /**
     * Declared before init so the key is assigned before the eager collection can read it.
     */
    private val birthdayKey = longPreferencesKey("birthday")

    init {
        // SharingStarted.Eagerly starts collecting at once in UserClient.scope, so birthday
        // follows every stored change for as long as that scope runs; distinctUntilChanged only
        // suppresses repeated log lines, since birthday is assigned upstream of it.
        BirthdayFlowCollector(preferences.data, this)
            .distinctUntilChanged()
            .onEach { Logger.d("Client -> User -> New birthday: $this") }
            .shareIn(UserClient.scope, SharingStarted.Eagerly)
    }

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences.apply {
            remove(birthdayKey)
        }
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        // A null birthday is written as -1, e.g. clearing birthday stores -1 and the reader maps
        // it back to null rather than a timestamp.
        preferences[birthdayKey] = birthday?.let { toDbTimestamp(it) } ?: -1L
    }

    // Reads the birthday into the owner and emits its description; negative values mean no birthday
    private class BirthdayFlowCollector(
        private val downstream: Flow<Preferences>,
        private val owner: BirthdayDataStore
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            downstream.collect(BirthdayEmitter(collector, owner))
        }

        private class BirthdayEmitter(
            private val downstream: FlowCollector<String>,
            private val owner: BirthdayDataStore
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                owner.birthday = value[owner.birthdayKey]?.let { time ->
                    when {
                        time >= 0L -> fromDbTimestamp(time)
                        else -> null
                    }
                }
                downstream.emit(owner.toString())
            }
        }
    }
}
