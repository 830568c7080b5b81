/*
 * Builds a TokenRefresher as a KtorTrustBadgeService, handing it the HttpClient looked up in the
 * scope with the "client_bbs" qualifier.
 */
package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.TokenRefresher
import com.braredor.kmm.data.service.ktor.KtorTrustBadgeService
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderP0: (Scope, DefaultSettings) -> TokenRefresher {

    override fun invoke(p1: Scope, p2: DefaultSettings): TokenRefresher {
        // A fresh instance results from each call, and the lookup fails with an exception when
        // that qualified client is not registered.
        return KtorTrustBadgeService(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
