/*
 * Supplies DriverService by taking the "client_bbs" HttpClient from the Koin scope and wrapping it
 * in CreditCardClient; the parameters holder is ignored.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.CreditCardClient
import io.ktor.client.HttpClient
import app.network.DriverService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DriverServiceDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): DriverService {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return CreditCardClient(client)
    }
}
