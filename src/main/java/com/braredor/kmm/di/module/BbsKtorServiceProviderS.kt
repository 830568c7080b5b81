/*
 * Supplies a QueryLoaderOne by building a KtorKycService on the scope's HttpClient qualified as
 * "client_bbs".
 */
package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.QueryLoaderOne
import com.braredor.kmm.data.service.ktor.KtorKycService
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderS : (Scope, DefaultSettings) -> QueryLoaderOne {
    override fun invoke(p1: Scope, p2: DefaultSettings): QueryLoaderOne {
        // A separate instance is created per invoke, and Koin throws rather than passing null when
        // that qualified client is absent.
        return KtorKycService(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
