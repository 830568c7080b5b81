package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.ReviewService
import com.braredor.kmm.data.service.ktor.PelsavexService
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderP: (Scope, DefaultSettings) -> ReviewService {

    override fun invoke(p1: Scope, p2: DefaultSettings): ReviewService {
        // Builds a new PelsavexService each time; it fails if no HttpClient is bound under
        // "client_bbs".
        return PelsavexService(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
