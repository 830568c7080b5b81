package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.ItemFetcher
import com.braredor.kmm.data.service.ktor.KtorSybebexService
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderN0: (Scope, DefaultSettings) -> ItemFetcher {

    override fun invoke(p1: Scope, p2: DefaultSettings): ItemFetcher {
        // Creates a KtorSybebexService on the HttpClient qualified as "client_bbs", resolved
        // from the caller's scope.
        return KtorSybebexService(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
