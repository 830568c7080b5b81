/*
 * Mirrors a stored integer picture id into the inherited currentPictureId and also offers it as a
 * Flow. Two collections run over the same preferences.data. PictureIdSyncFlow updates the store's
 * state and emits its string form for logging. PictureIdFlow only maps the key to Int? and is
 * shared through storedPictureFlow. Both treat 0 as no picture. clearPreferences and
 * writePreferences edit a MutablePreferences supplied by the caller, so a saved value returns
 * through both flows.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.picture.repository.PictureRepository2
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserPictureManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

class PictureIdStore internal constructor(pictureRepository: PictureRepository2, preferences: DataStore<Preferences>, basicManager: UserBasicManager) : UserPictureManager(pictureRepository, basicManager, preferences) {

    private val pictureIdKey = intPreferencesKey("current_picture_id")

    /**
     * Replays the latest stored id to each new collector. A stored 0 and a missing key both give
     * null.
     */
    private val pictureIdFlow = PictureIdFlow(preferences.data, this)
        .shareIn(UserClient.scope, SharingStarted.Eagerly, 1)

    init {
        // Collects eagerly in UserClient.scope so currentPictureId follows the stored value without
        // subscribers. The mapper runs on every preferences change; distinctUntilChanged only
        // limits logging.
        PictureIdSyncFlow(preferences.data, this)
            .distinctUntilChanged()
            .onEach { Logger.d("Client -> User -> New picture: $this") }
            .shareIn(UserClient.scope, SharingStarted.Eagerly, 0)
    }

    /**
     * Returns the same shared instance on every call, so all callers share one upstream
     * collection.
     */
    override fun storedPictureFlow(): Flow<Int?> = pictureIdFlow

    /* - - - - - - - - - - - - - - - - - - - -
     *
     *   Persistence management
     *
     * - - - - - - - - - - - - - - - - - - - -*/

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences.remove(pictureIdKey)
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        // Null is saved as 0 and read back as null, so 0 cannot be kept as a real id. With
        // currentPictureId = 7, the key holds 7 and both mappers give 7.
        preferences[pictureIdKey] = currentPictureId ?: 0
    }

    /**
     * Maps preferences to Int? only; unlike PictureIdSyncFlow, it never writes to the store.
     */
    class PictureIdFlow internal constructor(
        private val flow: Flow<Preferences>,
        private val store: PictureIdStore
    ) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            flow.collect(PictureIdMapper(collector, store))
        }

        class PictureIdMapper internal constructor(
            private val collector: FlowCollector<Int?>,
            private val store: PictureIdStore
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A stored 0 is mapped to null, as in the sync mapper.
                value[store.pictureIdKey]
                    .let { if (it == 0) null else it }
                    .also { collector.emit(it) }
            }
        }
    }

    /**
     * Each preferences emission overwrites currentPictureId, even when the picture key itself did
     * not change.
     */
    class PictureIdSyncFlow internal constructor(
        private val flow: Flow<Preferences>,
        private val store: PictureIdStore
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(PictureIdSyncMapper(collector, store))
        }

        class PictureIdSyncMapper internal constructor(
            private val collector: FlowCollector<String>,
            private val store: PictureIdStore
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key and a stored 0 end the same way: an absent key gives 0 here, and
                // the next line turns it into null.
                val picture = value[store.pictureIdKey] ?: 0
                store.currentPictureId = if (picture == 0) null else picture
                // Emits only after the field is set, so the logged string shows the new id.
                collector.emit(store.toString())
            }
        }
    }
}
