package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.PaymentIntentApiImpl
import app.defaults.DefaultSettings
import io.ktor.client.HttpClient
import app.key.Keys
import app.network.ItemLoader
import org.koin.core.scope.Scope

/**
 * Definition of the Api service backed by the "client_bbs" HttpClient
 */
object KtorBbsServiceDefinitionE {
    /**
     * Builds a new PaymentIntentApiImpl on every call, taking the HttpClient registered in the
     * scope under the "client_bbs" alias.
     */
    fun create(scope: Scope, settings: DefaultSettings): ItemLoader =
        PaymentIntentApiImpl(
            scope.get<HttpClient>(Keys.byAlias("client_bbs"), null),
        )
}
