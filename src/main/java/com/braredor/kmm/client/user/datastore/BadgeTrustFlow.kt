/*
 * Turns the preferences flow into a cold flow of store snapshots. Each collect call wraps the
 * downstream collector in a new BadgeTrustCollector that writes into the same store.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BadgeTrustFlow(
    private val flow: Flow<Preferences>,
    private val store: BadgeTrustDataStore
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            BadgeTrustCollector(
                collector = collector,
                store = store
            )
        )
    }
}
