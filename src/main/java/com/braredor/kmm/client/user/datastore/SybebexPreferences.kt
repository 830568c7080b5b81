/*
 * Keeps three counters inherited from UserSybebexManager (historyCount, parentSybebexCount and
 * toRateSybebexCount) in step with a preferences DataStore, under keys whose names differ from the
 * properties. SybebexFlow passes every snapshot of the store's data to SybebexFlowCollector, which
 * overwrites all three and forwards the object's string form into a flow shared eagerly in
 * UserClient.scope. writePreferences and clearPreferences store or remove the three keys in a
 * MutablePreferences the caller supplies.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.sybebex.repository.SybebexRepository
import app.review.repository.ReviewRepository2
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserSybebexManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

class SybebexPreferences(
    sybebexRepository: SybebexRepository,
    reviewRepository: ReviewRepository2,
    preferences: DataStore<Preferences>
) : UserSybebexManager(sybebexRepository, reviewRepository, preferences) {

    /**
     * The keys are declared above init, so they are set before the collection launched there reads
     * them.
     */
    private val historyCountKey = intPreferencesKey("history_count")
    private val parentBabysittingsTotalCountKey = intPreferencesKey("parent_babysittings_total_count")
    private val toRateBabysittingsTotalCountKey = intPreferencesKey("to_rate_babysittings_total_count")

    init {
        // Eager sharing in UserClient.scope keeps the three counters following the store even
        // when nothing subscribes.
        SybebexFlow(preferences.data, this)
            .distinctUntilChanged()
            .onEach { Logger.d("Client -> User -> New sybebex: $this") }
            .shareIn(UserClient.scope, SharingStarted.Eagerly)
    }

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences.remove(historyCountKey)
        preferences.remove(parentBabysittingsTotalCountKey)
        preferences.remove(toRateBabysittingsTotalCountKey)
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        // Counts are stored as they are; there is no null sentinel, so 0 is an ordinary count.
        preferences[historyCountKey] = historyCount
        preferences[parentBabysittingsTotalCountKey] = parentSybebexCount
        preferences[toRateBabysittingsTotalCountKey] = toRateSybebexCount
    }

    private class SybebexFlowCollector(
        private val collector: FlowCollector<String?>,
        private val sybebexPreferences: SybebexPreferences
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A missing key, as after clearPreferences, reads as 0, so a cleared counter cannot be
            // told apart from a stored 0.
            sybebexPreferences.historyCount = value[sybebexPreferences.historyCountKey] ?: 0
            sybebexPreferences.parentSybebexCount = value[sybebexPreferences.parentBabysittingsTotalCountKey] ?: 0
            sybebexPreferences.toRateSybebexCount = value[sybebexPreferences.toRateBabysittingsTotalCountKey] ?: 0
            // All three counters are set before the emit, so the forwarded string reflects the
            // whole snapshot.
            collector.emit(sybebexPreferences.toString())
        }
    }

    private class SybebexFlow(
        private val flow: Flow<Preferences>,
        private val sybebexPreferences: SybebexPreferences
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) =
            flow.collect(SybebexFlowCollector(collector, sybebexPreferences))
    }

}
