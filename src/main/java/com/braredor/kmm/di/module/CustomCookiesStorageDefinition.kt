/*
 * Builds the DataStoreCookiesStorage from the scope's unqualified Preferences DataStore and a
 * String qualified "client_last_cookie", ignoring the parameters holder.
 */
package com.braredor.kmm.di.module

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.braredor.kmm.data.service.ktor.client.DataStoreCookiesStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CustomCookiesStorageDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): DataStoreCookiesStorage {
        val dataStore: DataStore<Preferences> = scope.get(null, null)
        // This qualified String is passed to the constructor as debugClientId.
        val debugClientId = scope.get<String>(named("client_last_cookie"), null)

        return DataStoreCookiesStorage(dataStore, debugClientId)
    }
}
