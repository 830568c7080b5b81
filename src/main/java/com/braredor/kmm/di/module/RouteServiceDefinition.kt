/*
 * Resolves the "client_bbs" HttpClient from the Koin scope and returns it wrapped in
 * DeviceApiClient as the RouteService, ignoring parameters.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.DeviceApiClient
import io.ktor.client.HttpClient
import app.network.RouteService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RouteServiceDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): RouteService {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return DeviceApiClient(client)
    }
}
