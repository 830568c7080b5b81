/*
 * Builds the app's preferences DataStore under the app files directory. It also supplies the
 * shared corruption handler that getDataStore passes to the factory, so a corrupted file is logged
 * and replaced with empty preferences.
 */
package com.braredor.kmm.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import logging.Logger

// Replaces corrupted data with an empty set of preferences.
private val corruptionHandler = ReplaceFileCorruptionHandler<Preferences>(
    produceNewData = {
        Logger.e("Client -> DataStore -> Data corrupted: $it")

        mutablePreferencesOf()
    }
)

/**
 * The context only counts on the first call to getDataStore. After that, the store already built
 * is returned.
 */
internal fun createPreferencesDataStore(
    appContext: Context
): DataStore<Preferences> = getDataStore(
    producePath = {
        appContext.filesDir.resolve("bbs.preferences_pb").absolutePath
    }
)

internal fun getCorruptionHandler(): ReplaceFileCorruptionHandler<Preferences> = corruptionHandler
