package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.CouponService
import com.braredor.kmm.data.service.ktor.SybebexHistoryKtorService
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderQ: (Scope, DefaultSettings) -> CouponService {

    override fun invoke(p1: Scope, p2: DefaultSettings): CouponService {
        // Builds a new SybebexHistoryKtorService on every call. It shares the "client_bbs"
        // HttpClient rather than creating its own.
        return SybebexHistoryKtorService(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
