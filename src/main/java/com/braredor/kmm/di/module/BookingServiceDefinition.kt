/*
 * Creates the BookingService binding by fetching the "client_bbs" HttpClient from the Koin scope
 * and constructing a KtorBookingService around it; parameters are unused.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorBookingService
import io.ktor.client.HttpClient
import app.network.BookingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object BookingServiceDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): BookingService {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return KtorBookingService(client)
    }
}
