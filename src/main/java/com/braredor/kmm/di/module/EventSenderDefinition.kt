/*
 * Provides EventSender for Koin by wrapping the scope's "client_bbs" HttpClient in
 * KtorBbsSearchApi; the parameters holder is not consulted.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorBbsSearchApi
import io.ktor.client.HttpClient
import app.network.EventSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object EventSenderDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): EventSender {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return KtorBbsSearchApi(client)
    }
}
