/*
 * Builds the ContactService for Koin by wrapping the scope's "client_bbs" HttpClient in a
 * KtorDiscountService; the parameters holder is not read.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorDiscountService
import io.ktor.client.HttpClient
import app.network.ContactService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ContactServiceDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): ContactService {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return KtorDiscountService(client)
    }
}
