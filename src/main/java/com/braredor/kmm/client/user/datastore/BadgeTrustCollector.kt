/*
 * Keeps the store's badge trust id in step with each preferences snapshot, setting the field
 * before emitting the store's string form downstream.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class BadgeTrustCollector(
    private val collector: FlowCollector<String>,
    private val store: BadgeTrustDataStore
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A blank stored id counts as no badge trust
        store.apply {
            badgeTrustId = value[badgeTrustKey].takeIf { !it.isNullOrBlank() }
        }
        // Downstream receives the whole store's text rather than the id alone.
        collector.emit(store.toString())
    }
}
