/*
 * Supplies a QueryLoaderTwo by wrapping the scope's "client_bbs" HttpClient in a KtorAbuseService.
 */
package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.QueryLoaderTwo
import com.braredor.kmm.data.service.ktor.KtorAbuseService
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderK: (Scope, DefaultSettings) -> QueryLoaderTwo {
    override fun invoke(p1: Scope, p2: DefaultSettings): QueryLoaderTwo {
        // A new service is created on every call, and the lookup throws if no client is bound
        // under that qualifier.
        return KtorAbuseService(httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient)
    }
}
