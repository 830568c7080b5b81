/*
 * Provides a ConfigWriter as a KtorBankAccountApi built on the HttpClient resolved under the
 * "client_bbs" alias.
 */
package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.ConfigWriter
import com.braredor.kmm.data.service.ktor.KtorBankAccountApi
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderQ0: (Scope, DefaultSettings) -> ConfigWriter {

    override fun invoke(p1: Scope, p2: DefaultSettings): ConfigWriter {
        // Each call builds a new API object, and resolution throws if the scope has no HttpClient
        // under that qualifier.
        return KtorBankAccountApi(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient
        )
    }
}
