/*
 * Exposes the session cached by the DataStoreCookiesStorage singleton as a plain String.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.client.DataStoreCookiesStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CookieValueDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): String {
        val customCookiesStorage = scope.get<DataStoreCookiesStorage>(null, null)
        // A null cachedSession becomes an empty string, so the binding never yields null.
        return customCookiesStorage.cachedSession ?: ""
    }
}
