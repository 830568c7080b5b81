package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.SettingsService
import com.braredor.kmm.data.service.ktor.KtorSybebexService2
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderR: (Scope, DefaultSettings) -> SettingsService {

    override fun invoke(p1: Scope, p2: DefaultSettings): SettingsService {
        // Builds KtorSybebexService2 on the "client_bbs" HttpClient. Each invoke returns a
        // separate instance over the same resolved client.
        return KtorSybebexService2(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
