package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorPlacesService
import app.defaults.DefaultSettings
import io.ktor.client.HttpClient
import app.key.Keys
import app.network.TokenStore
import org.koin.core.scope.Scope

/**
 * Definition of the Api service backed by the "client_google" HttpClient
 */
object KtorGoogleServiceDefinitionG {
    /**
     * Resolves the "client_google" alias, not "client_bbs", so this service gets a different
     * HttpClient definition from the other three.
     */
    fun create(scope: Scope, settings: DefaultSettings): TokenStore =
        KtorPlacesService(
            scope.get<HttpClient>(Keys.byAlias("client_google"), null),
        )
}
