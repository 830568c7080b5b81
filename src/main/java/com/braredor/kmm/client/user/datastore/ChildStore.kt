/*
 * Mirrors a preferences DataStore into a logged stream of the child store's string form. ChildFlow
 * wraps the DataStore flow so that each preferences snapshot reaches a ChildCollector, which emits
 * the store's toString. Consecutive equal strings are dropped before logging, and the chain is
 * shared lazily in UserClient.scope.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import child.repository.ChildRepository
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserChildManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

class ChildStore(
    childRepository: ChildRepository,
    preferences: DataStore<Preferences>,
) : UserChildManager(childRepository, preferences) {

    init {
        preferences.data.run {
            ChildFlow(this, this@ChildStore)
        }.distinctUntilChanged().onEach {
            Logger.d("Client -> User -> New child: $this")
        }.shareIn(
            scope = UserClient.scope,
            started = SharingStarted.Lazily,
        )
    }

    private class ChildFlow(
        private val flow: Flow<Preferences>,
        private val store: ChildStore,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(ChildCollector(collector, store))
        }
    }

    private class ChildCollector(
        private val collector: FlowCollector<String>,
        private val store: ChildStore,
    ) : FlowCollector<Preferences> {
        /**
         * The snapshot in value is never read, and only the store's current string form is
         * emitted, so the output changes only when the store's toString changes.
         */
        override suspend fun emit(value: Preferences) {

            collector.emit(store.toString())
        }
    }
}
