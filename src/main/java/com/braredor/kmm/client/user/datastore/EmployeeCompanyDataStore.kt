/*
 * Keeps the inherited employeeId and companyId in step with two integer preference keys. An eager
 * collection in UserClient.scope runs each preferences snapshot through EmployeeCompanyCollector,
 * which assigns both ids and emits the owner's text. That text is logged only when it changes.
 * writePreferences and clearPreferences edit a MutablePreferences they are given, and the edits
 * reach the ids through the same data flow, with 0 meaning no id.
 */
package com.braredor.kmm.client.user.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserEmployeeManager
import app.repository.employee.EmployeeRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

internal class EmployeeCompanyDataStore(
    employeeRepository: EmployeeRepository2,
    preferences: DataStore<Preferences>,
) : UserEmployeeManager(employeeRepository, preferences) {

    private val employeeIdKey = intPreferencesKey("employee_id")
    /**
     * Both keys are declared before init, so the eager collector finds them set.
     */
    private val companyIdKey = intPreferencesKey("company_id")

    init {
        // Keeps the in-memory ids in sync with the preferences and logs each change
        preferences
            .data
            .let { prefs ->
                EmployeeCompanyFlow(prefs, this)
            }
            .distinctUntilChanged()
            .onEach { Logger.Log2.d("Client -> User -> New employee: $this") }
            .shareIn(UserClient.scope, SharingStarted.Eagerly)
    }

    override suspend fun clearPreferences(preferences: MutablePreferences) {
        preferences.remove(employeeIdKey)
        preferences.remove(companyIdKey)
    }

    override suspend fun writePreferences(preferences: MutablePreferences) {
        // Nulls are stored as 0; for example employeeId = null and companyId = 7 writes 0 and 7,
        // which read back as null and 7.
        preferences[employeeIdKey] = employeeId ?: 0
        preferences[companyIdKey] = companyId ?: 0
    }

    private class EmployeeCompanyFlow(
        private val flow: Flow<Preferences>,
        private val owner: EmployeeCompanyDataStore,
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(
                EmployeeCompanyCollector(collector, owner)
            )
        }

    }

    private class EmployeeCompanyCollector(
        private val collector: FlowCollector<String>,
        private val owner: EmployeeCompanyDataStore,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // Each id is reset from the snapshot on its own, so an absent or 0 key clears that id
            // even when the other one is set.
            val employeeId = value[owner.employeeIdKey] ?: 0
            owner.employeeId = employeeId.takeIf { it != 0 }
            val companyId = value[owner.companyIdKey] ?: 0
            owner.companyId = companyId.takeIf { it != 0 }
            collector.emit(owner.toString())
        }

    }

}
