/*
 * Resolves the "client_bbs" HttpClient from the Koin scope and returns it wrapped in
 * KtorSubscriptionPlanService as the ConfigReader implementation, ignoring any parameters.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorSubscriptionPlanService
import io.ktor.client.HttpClient
import app.network.ConfigReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ConfigReaderDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): ConfigReader {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return KtorSubscriptionPlanService(client)
    }
}
