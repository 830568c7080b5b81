/*
 * Returns one preferences DataStore for the whole process. The lock makes concurrent first calls
 * build it only once and all share it.
 */
package com.braredor.kmm.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import okio.Path.Companion.toPath

// Lazily initializes and holds the [DataStore] instance.
private lateinit var dataStore: DataStore<Preferences>
private val lock = Any()

/**
 * producePath is only used when the store is first created. Later calls ignore their path and get
 * the first store.
 */
fun getDataStore(
    producePath: () -> String
): DataStore<Preferences> = synchronized(lock) {
    if (::dataStore.isInitialized) {
        dataStore
    } else {
        PreferenceDataStoreFactory.createWithPath(
            corruptionHandler = getCorruptionHandler(),
            produceFile = { producePath().toPath() }
        ).also {
            dataStore = it
        }
    }
}
