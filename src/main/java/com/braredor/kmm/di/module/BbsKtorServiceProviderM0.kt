/*
 * Provides an ItemRemover by building a KtorApplicationClient on the HttpClient bound to the
 * "client_bbs" alias in the given scope.
 */
package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.ItemRemover
import com.braredor.kmm.data.service.ktor.KtorApplicationClient
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderM0: (Scope, DefaultSettings) -> ItemRemover {

    override fun invoke(p1: Scope, p2: DefaultSettings): ItemRemover {
        // A separate instance is made on every call, and the qualified lookup throws when no
        // matching definition exists.
        return KtorApplicationClient(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
