package com.braredor.kmm.client.user

import androidx.datastore.preferences.core.MutablePreferences
import app.expand.Expand
import app.model.User

/**
 * A user manager that UserClient keeps in step with the current user: it takes each update, is
 * flushed on sign-out, and writes or clears its own keys inside UserClient's single preferences edit.
 * A manager that keeps nothing in the preferences leaves the last two as they are.
 */
interface UserPreferencesStore {
    fun setUser(user: User, expands: List<Expand>?)
    fun flush()
    suspend fun writePreferences(preferences: MutablePreferences) {}
    suspend fun clearPreferences(preferences: MutablePreferences) {}
}
