/*
 * Provides the HttpService implementation, a KtorHttpService, on the HttpClient registered under
 * the "client_bbs" alias.
 */
package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import network.HttpService
import com.braredor.kmm.data.service.ktor.KtorHttpService
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderO0: (Scope, DefaultSettings) -> HttpService {

    override fun invoke(p1: Scope, p2: DefaultSettings): HttpService {
        // Every invoke constructs a separate KtorHttpService, and the qualified get throws if no
        // such client is defined in the scope.
        return KtorHttpService(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
