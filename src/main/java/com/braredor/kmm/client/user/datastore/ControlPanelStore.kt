/*
 * Keeps a control panel id in sync with a preferences DataStore. The init block builds a flow in
 * which ControlPanelCollector decodes every preferences snapshot into controlPanelId and then
 * emits the store's string form. That flow drops repeats, logs changes and is shared eagerly in
 * UserClient.scope, so decoding begins at construction. writePreferences stores the id under the
 * same key with null encoded as 0, and clearPreferences removes the key so a later read finds no
 * value and yields null.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.controlpanel.repository.ControlPanelRepository
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserControlPanelManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

class ControlPanelStore(
    controlPanelRepository: ControlPanelRepository,
    preferences: DataStore<Preferences>,
) : UserControlPanelManager(controlPanelRepository, preferences) {
    /**
     * ControlPanelCollector reads this key and the two overrides write or remove it, so all three
     * must agree on it.
     */
    private val controlPanelIdKey = intPreferencesKey(name = "control_panel_id")

    init {
        preferences.data.run {
            ControlPanelFlow(
                flow = this,
                store = this@ControlPanelStore
            )
        }.distinctUntilChanged().onEach {
            Logger.d("Client -> User -> New control panel: $this")
        }.shareIn(
            scope = UserClient.scope,
            started = SharingStarted.Eagerly,
        )
    }

    private class ControlPanelFlow (
        private val flow: Flow<Preferences>,
        private val store: ControlPanelStore,
    ): Flow<String> {
        override suspend fun collect(
            collector: FlowCollector<String>,
        ) {
            flow.collect(ControlPanelCollector(collector, store))
        }
    }

    private class ControlPanelCollector (
        private val collector: FlowCollector<String>,
        private val store: ControlPanelStore,
    ): FlowCollector<Preferences>  {
        override suspend fun emit(value: Preferences) {
            // A stored 0 means no control panel is set
            value[store.controlPanelIdKey].let {
                store.controlPanelId =
                    when (val id = it ?: 0) {
                        0 -> null
                        else -> id
                    }
            }

            // Emitted after controlPanelId is set, so the string matches this snapshot.
            collector.emit(store.toString())
        }
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        preferences[controlPanelIdKey] = controlPanelId ?: 0
    }

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences.remove(controlPanelIdKey)
    }
}
