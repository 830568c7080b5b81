/*
 * Provides MessageSender by taking the "client_bbs" HttpClient from the Koin scope and
 * constructing KtorSubscriptionApi around it; parameters are not used.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorSubscriptionApi
import io.ktor.client.HttpClient
import app.network.MessageSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MessageSenderDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): MessageSender {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return KtorSubscriptionApi(client)
    }
}
