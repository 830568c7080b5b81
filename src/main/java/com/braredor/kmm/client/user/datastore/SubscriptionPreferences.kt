/*
 * Persists a subscription flag and id for UserSubscriptionManager and copies stored values back
 * into its isSubscribed and subscriptionId fields. writePreferences and clearPreferences only edit
 * the MutablePreferences they are given. The init block collects the DataStore eagerly in
 * UserClient.scope, updates both fields on every emission, and logs only when the object's text
 * form changes.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserSubscriptionManager
import app.repository.employee.EmployeeRepository2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger
import app.payment.repository.PaymentIntentRepository2
import app.config.flow.ConfigFlowSource

class SubscriptionPreferences(
    employeeRepository: EmployeeRepository2,
    paymentIntentRepository: PaymentIntentRepository2,
    subscriptionRepository: ConfigFlowSource,
    preferences: DataStore<Preferences>,
) : UserSubscriptionManager(
    employeeRepository = employeeRepository,
    paymentIntentRepository = paymentIntentRepository,
    subscriptionRepository = subscriptionRepository,
    preferences = preferences,
) {

    private val subscribedKey = booleanPreferencesKey("is_subscribed")
    private val subscriptionIdKey = intPreferencesKey("subscription_id")

    /**
     * Once both keys are removed, the init collector reads the empty entries as false and null.
     */
    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences -= subscribedKey
        preferences -= subscriptionIdKey
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        preferences[subscribedKey] = isSubscribed
        // A null id is stored as 0, and the collector maps 0 back to null. For example, null is
        // written as 0 and read back as null, so an id of 0 cannot be told apart from no id.
        preferences[subscriptionIdKey] = subscriptionId ?: 0
    }

    init {
        // Collected eagerly only to keep the subscription state in sync with the stored preferences.
        preferences
            .data
            .map {
                // A missing flag reads as not subscribed.
                isSubscribed = it[subscribedKey] ?: false
                subscriptionId = it[subscriptionIdKey].takeIf { id -> id != 0 }
                // This calls toString on the instance itself, not on the emitted preferences.
                // distinctUntilChanged compares these strings, so the $this logged in onEach is
                // also the instance.
                toString()
            }
            .distinctUntilChanged()
            .onEach { Logger.d("Client -> User -> New subscription: $this") }
            .shareIn(UserClient.scope, SharingStarted.Eagerly)
    }
}
