/*
 * Persists a user's bank account id under one int preference and copies every change to that
 * preference back into the id field. An eager collection in UserClient.scope, started at
 * construction, updates the field and logs the store's text whenever that text changes.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import bankaccount.mapping.BankAccountRepository
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBankAccountManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

class BankAccountDataStore(
    bankAccountRepository: BankAccountRepository,
    preferences: DataStore<Preferences>
) : UserBankAccountManager(bankAccountRepository, preferences) {

    /**
     * Declared above the init block so the key exists before the collection started there reads
     * it.
     */
    internal val bankAccountKey = intPreferencesKey("bank_account_id")

    init {
        // Keeps the store in sync with the persisted bank account id
        BankAccountFlow(preferences.data, this).distinctUntilChanged().onEach {
            // Runs only when the store's text changes; this refers to the store.
            Logger.d("Client -> User -> New bank account: $this")
        }.shareIn(UserClient.scope, SharingStarted.Eagerly)
    }

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        // Removing the key makes the collector set the id to null.
        preferences.remove(bankAccountKey)
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        // A null id is written as 0, which the collector reads back as null.
        preferences[bankAccountKey] = bankAccountId ?: 0
    }
}
