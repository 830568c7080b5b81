package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorPictureService
import app.defaults.DefaultSettings
import io.ktor.client.HttpClient
import app.key.Keys
import app.network.SessionManager
import org.koin.core.scope.Scope

/**
 * Definition of the Api service backed by the "client_bbs" HttpClient
 */
object KtorBbsServiceDefinitionF {
    /**
     * Uses the same "client_bbs" alias as the D and E definitions, but callers only see the
     * SessionManager type.
     */
    fun create(scope: Scope, settings: DefaultSettings): SessionManager =
        KtorPictureService(
            scope.get<HttpClient>(Keys.byAlias("client_bbs"), null),
        )
}
