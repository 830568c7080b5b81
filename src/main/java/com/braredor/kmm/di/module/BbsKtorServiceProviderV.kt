/*
 * Provides a StoreWriter as a KtorAddressService over the HttpClient bound in the scope under the
 * "client_bbs" alias.
 */
package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.StoreWriter
import com.braredor.kmm.data.service.ktor.KtorAddressService
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderV: (Scope, DefaultSettings) -> StoreWriter {

    override fun invoke(p1: Scope, p2: DefaultSettings): StoreWriter {
        // Every call makes a new service object, and the qualified lookup fails when no matching
        // HttpClient definition exists.
        return KtorAddressService(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
