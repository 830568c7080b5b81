/*
 * Copies each preferences snapshot's bank account id into the store, then emits the store's string
 * form, so the field is updated before anything downstream runs.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class BankAccountCollector (
    private val collector: FlowCollector<String>,
    private val store: BankAccountDataStore
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A stored 0 counts as no bank account
        store.apply {
            // A missing key or a stored 0 both give null, and a stored 42 gives 42.
            bankAccountId = value[bankAccountKey]?.takeIf { it != 0 }
        }
        collector.emit(store.toString())
    }
}
