package com.braredor.kmm.client.user.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserSessionManager
import com.braredor.kmm.ui.DarkMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class SybebexPreferences2(
    preferences: DataStore<Preferences>,
    private val appContext: Context,
) : UserSessionManager(
    preferences = preferences
) {
    override suspend fun storeDarkMode(preferences: MutablePreferences) {
        preferences[darkModeKey] = DarkMode.toValue(darkMode)
    }

    /**
     * Clears the saved smart alert and the per-type start address entries. apply() updates the
     * in-memory SharedPreferences at once and writes them to disk in the background.
     */
    override fun refreshSession() {
        appContext.getSharedPreferences("com.braredor.local", Context.MODE_PRIVATE)
            .edit()
            .remove("saved_sybebex_smart_alert")
            .remove("saved_sybebex_start_address_id_punctual")
            .remove("saved_sybebex_start_address_id_recurrent")
            .remove("saved_sybebex_start_address_id_holiday")
            .remove("saved_sybebex_start_address_id_tutoring")
            .apply()
    }

    // Falls back to the system dark mode when nothing has been stored yet.
    private val uiFlow = preferences.data
        .map { it[darkModeKey] ?: DarkMode.toValue(DarkMode.System) }
        .map { DarkMode.fromValue(it) }
        .shareIn(UserClient.Coroutines.scope(), SharingStarted.Eagerly, replay = 1)

    /**
     * With replay 1, a new collector gets the latest mode at once. The eager start keeps that
     * value cached even when nothing is collecting.
     */
    override fun getDarkModeFlow(): Flow<DarkMode> = uiFlow

    companion object
}
