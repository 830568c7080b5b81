package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.ProfileStore
import com.braredor.kmm.data.service.ktor.KtorProfileStore
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderR0: (Scope, DefaultSettings) -> ProfileStore {

    override fun invoke(p1: Scope, p2: DefaultSettings): ProfileStore {
        // Builds a new KtorProfileStore each time, backed by the HttpClient bound to the
        // "client_bbs" alias.
        return KtorProfileStore(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
