package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.UnpaidDayService
import app.defaults.DefaultSettings
import io.ktor.client.HttpClient
import app.key.Keys
import app.network.ItemSyncer
import org.koin.core.scope.Scope

/**
 * Definition of the Api service backed by the "client_bbs" HttpClient
 */
object KtorBbsServiceDefinitionD {
    /**
     * The alias string must match the one the HttpClient was registered under, or Koin cannot
     * resolve it at this call.
     */
    fun create(scope: Scope, settings: DefaultSettings): ItemSyncer =
        UnpaidDayService(
            scope.get<HttpClient>(Keys.byAlias("client_bbs"), null),
        )
}
