/*
 * Mirrors a single integer credit card id between a preferences DataStore and the creditCardId
 * property of the inherited manager. Two eager collections in UserClient.scope read
 * preferences.data. One exposes the raw stored id through creditCardFlow. The other assigns
 * creditCardId and logs when the store's text changes. writePreferences and clearPreferences edit
 * a MutablePreferences handed to them, and those edits come back through the same data flow, where
 * a stored 0 stands for no card.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserCreditCardManager
import creditcard.repository.CreditCardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

internal class CreditCardDataStore(
    creditCreditRepository: CreditCardRepository,
    preferences: DataStore<Preferences>,
) : UserCreditCardManager(creditCreditRepository, preferences) {

    /**
     * Declared before both flows, so the key is already set when their eager collectors start
     * reading it during construction.
     */
    private val creditCardIdKey = intPreferencesKey("credit_card_id")

    // Stored credit card id, shared eagerly and replaying the latest value
    private val creditCardIdFlow: Flow<Int?> = preferences
        .data
        .let { prefs ->
            CreditCardIdFlow(prefs, this)
        }
        .shareIn(UserClient.scope, SharingStarted.Eagerly, 1)

    /**
     * Emits the raw stored value, so a written 0 arrives here as 0 while creditCardId becomes
     * null.
     */
    override fun creditCardFlow(): Flow<Int?> = creditCardIdFlow

    init {
        // Keeps the in-memory id in sync with the preferences and logs each change
        preferences
            .data
            .let { prefs ->
                CreditCardPrefsFlow(prefs, this)
            }
            .distinctUntilChanged()
            .onEach { Logger.Log2.d("Client -> User -> New credit card: $this") }
            .shareIn(UserClient.scope, SharingStarted.Eagerly)
    }

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        // Removing the key makes the next read return null, which the prefs collector turns into
        // creditCardId = null.
        preferences.remove(creditCardIdKey)
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        // A null id is written as 0, which the prefs collector maps back to null; for example null
        // becomes 0 and reads back as null, while 42 stays 42.
        preferences[creditCardIdKey] = creditCardId ?: 0
    }

    private class CreditCardIdFlow(
        private val flow: Flow<Preferences>,
        private val owner: CreditCardDataStore,
    ) : Flow<Int?> {

        override suspend fun collect(collector: FlowCollector<Int?>) {
            flow.collect(
                CreditCardIdCollector(collector, owner)
            )
        }

    }

    private class CreditCardIdCollector(
        private val collector: FlowCollector<Int?>,
        private val owner: CreditCardDataStore,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            collector.emit(value[owner.creditCardIdKey])
        }

    }

    private class CreditCardPrefsFlow(
        private val flow: Flow<Preferences>,
        private val owner: CreditCardDataStore,
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(
                CreditCardPrefsCollector(collector, owner)
            )
        }

    }

    private class CreditCardPrefsCollector(
        private val collector: FlowCollector<String>,
        private val owner: CreditCardDataStore,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            val creditCardId = value[owner.creditCardIdKey] ?: 0
            // Both an absent key and a stored 0 become null here.
            owner.creditCardId = creditCardId.takeIf { it != 0 }
            collector.emit(owner.toString())
        }

    }

}
