/*
 * Keeps the optional current address id inherited from UserAddressManager in step with a
 * preferences DataStore. AddressFlow passes each snapshot of the store's data to
 * AddressFlowCollector, which overwrites currentAddressId and forwards the object's string form to
 * a flow shared eagerly in UserClient.scope. writePreferences and clearPreferences write the id
 * into, or remove it from, a MutablePreferences the caller supplies.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.address.AddressRepository
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserAddressManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

class AddressPreferences(
    addressRepository: AddressRepository,
    preferences: DataStore<Preferences>
) : UserAddressManager(addressRepository, preferences) {

    /**
     * Declared above init, so it is set before the collection started there reads it.
     */
    private val currentAddressIdKey = intPreferencesKey("current_address_id")

    init {
        // Eager sharing in UserClient.scope keeps currentAddressId following the store even when
        // nothing subscribes.
        AddressFlow(preferences.data, this)
            .distinctUntilChanged()
            .onEach { Logger.d("Client -> User -> New address: $this") }
            .shareIn(UserClient.scope, SharingStarted.Eagerly)
    }

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences.remove(currentAddressIdKey)
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        // Null is written as 0, which the collector maps back to null, so a removed key and a null
        // id give the same state; 12 round-trips as 12.
        preferences[currentAddressIdKey] = currentAddressId ?: 0
    }

    private class AddressFlowCollector(
        private val collector: FlowCollector<String?>,
        private val addressPreferences: AddressPreferences
    ) : FlowCollector<Preferences>{
        override suspend fun emit(value: Preferences) {
            // A stored 0 means there is no current address
            addressPreferences.currentAddressId =
                (value[addressPreferences.currentAddressIdKey] ?: 0).takeIf { it != 0 }
            // The id is updated first, so the forwarded string shows the new value.
            collector.emit(addressPreferences.toString())
        }
    }

    private class AddressFlow(
        private val flow: Flow<Preferences>,
        private val addressPreferences: AddressPreferences
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) =
            flow.collect(AddressFlowCollector(collector, addressPreferences))
    }
}
