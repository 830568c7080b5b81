/*
 * Creates the SupportService implementation, a KtorEmployeeService, on the HttpClient resolved
 * from the scope under the "client_bbs" qualifier.
 */
package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.SupportService
import com.braredor.kmm.data.service.ktor.KtorEmployeeService
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderL: (Scope, DefaultSettings) -> SupportService {

    override fun invoke(p1: Scope, p2: DefaultSettings): SupportService {
        // Each invoke returns a fresh instance, and it fails if that qualified client is not
        // registered.
        return KtorEmployeeService(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
