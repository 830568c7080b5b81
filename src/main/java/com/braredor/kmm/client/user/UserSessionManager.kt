/*
 * Holds the session's dark mode and keeps it in step with a preferences DataStore in both
 * directions. At construction, each preferences snapshot is read through DarkModeFlow: a missing
 * key becomes System, the value is assigned to darkMode, and the session's string is emitted.
 * distinctUntilChanged skips repeated strings, and the Eagerly shared flow starts collecting on
 * UserClient.scope straight away. Assigning a different darkMode launches a preferences edit that
 * calls the subclass's writePreferences. Subclasses supply writePreferences, refreshSession and
 * darkModeFlow.
 */
package com.braredor.kmm.client.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import model.InfoRequest
import app.expand.Expand
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.ui.DarkMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import logging.Logger

abstract class UserSessionManager(private val preferences: DataStore<Preferences>): UserPreferencesStore {

    var darkMode: DarkMode = DarkMode.System
        set(value) {
            // Only a real change starts an edit, so assigning the value already held, such as one
            // just read back from the store, writes nothing.
            val old = field
            field = value
            if (old != value) {
                UserClient.scope.launch {
                    preferences.edit {
                        writePreferences(it)
                    }
                }
            }
        }

    /**
     * This is declared above the init block so that it is set before the collection started there
     * reads it.
     */
    val darkModeKey = intPreferencesKey("dark_mode")

    init {
        // Mirrors the stored dark mode into this session and logs each new session state.
        DarkModeFlow(preferences.data, this)
            .distinctUntilChanged()
            .onEach {
                Logger.Log2.d("Client -> User -> New session: $this")
            }.shareIn(
                UserClient.scope,
                SharingStarted.Eagerly,
            )
    }

    /**
     * The user and expands do not affect this session.
     */
    override fun setUser(user: InfoRequest, expandList: List<Expand>?) {
    }

    /**
     * Called inside a preferences edit whenever the dark mode changes.
     * @param preferences The preferences being edited
     */
    abstract override suspend fun writePreferences(preferences: MutablePreferences)

    /**
     * flush leaves darkMode as it is and only calls refreshSession.
     */
    override fun flush() {
        refreshSession()
    }

    abstract fun refreshSession()

    abstract val darkModeFlow: Flow<DarkMode>

    override fun toString(): String {
        return "UserSessionManager(darkMode=$darkMode)"
    }

    private class DarkModeFlow(
        val source: Flow<Preferences>,
        val session: UserSessionManager
    ): Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) = source.collect { preferences ->
            val darkMode = preferences[session.darkModeKey] ?: DarkMode.toIndex(DarkMode.System)
            // This goes through the setter, so a stored value that differs from the current one
            // also launches an edit through writePreferences.
            session.darkMode = DarkMode.fromIndex(darkMode)
            collector.emit(session.toString())
        }
    }
}
