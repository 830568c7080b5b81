package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.ItemCounter
import com.braredor.kmm.data.service.ktor.PayDayService
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderU: (Scope, DefaultSettings) -> ItemCounter {

    override fun invoke(p1: Scope, p2: DefaultSettings): ItemCounter {
        // Creates a PayDayService per call on the "client_bbs" HttpClient. Koin throws if the
        // qualifier is unbound.
        return PayDayService(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
