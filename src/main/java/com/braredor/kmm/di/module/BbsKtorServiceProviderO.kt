/*
 * Supplies an InvoiceService as an ElderelService backed by the scope's HttpClient qualified
 * "client_bbs".
 */
package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.InvoiceService
import com.braredor.kmm.data.service.ktor.ElderelService
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderO: (Scope, DefaultSettings) -> InvoiceService {

    override fun invoke(p1: Scope, p2: DefaultSettings): InvoiceService {
        // A new service is built on each call, and resolution throws if that qualifier has no
        // bound HttpClient.
        return ElderelService(httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient)
    }

}
