/*
 * Turns the preferences flow into a cold flow of store snapshots. Each collect call wraps the
 * downstream collector in a new BankAccountCollector that updates the same store.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BankAccountFlow (
    private val flow: Flow<Preferences>,
    private val store: BankAccountDataStore
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            BankAccountCollector(
                collector = collector,
                store = store
            )
        )
    }
}
