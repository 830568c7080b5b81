/*
 * Supplies PaymentService by fetching the scope's "client_bbs" HttpClient and returning a
 * KtorChannelService built on it; the parameters holder goes unread.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorChannelService
import io.ktor.client.HttpClient
import app.network.PaymentService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PaymentServiceDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): PaymentService {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return KtorChannelService(client)
    }
}
