/*
 * Binds a Preferences DataStore to UserPreferences and adds no behaviour of its own.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class PreferencesStore(
    preferences: DataStore<Preferences>
) : UserPreferences(preferences)
