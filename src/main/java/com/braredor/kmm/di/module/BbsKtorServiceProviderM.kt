package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.WalletService
import com.braredor.kmm.data.service.ktor.InfoSection
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderM: (Scope, DefaultSettings) -> WalletService {

    override fun invoke(p1: Scope, p2: DefaultSettings): WalletService {
        // Each call creates a new InfoSection on the HttpClient from the "client_bbs"
        // qualified definition.
        return InfoSection(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
