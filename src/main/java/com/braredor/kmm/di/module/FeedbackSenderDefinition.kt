/*
 * Resolves the "client_bbs" HttpClient from the Koin scope and returns a KtorFacebookService built
 * on it as the FeedbackSender, ignoring parameters.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorFacebookService
import io.ktor.client.HttpClient
import app.network.FeedbackSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object FeedbackSenderDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): FeedbackSender {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return KtorFacebookService(client)
    }
}
