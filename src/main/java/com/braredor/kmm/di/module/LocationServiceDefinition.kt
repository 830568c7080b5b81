/*
 * Supplies LocationService for Koin: the scope's "client_bbs" HttpClient is passed into a new
 * KtorChildService, and the parameters holder goes unused.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorChildService
import io.ktor.client.HttpClient
import app.network.LocationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LocationServiceDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): LocationService {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return KtorChildService(client)
    }
}
