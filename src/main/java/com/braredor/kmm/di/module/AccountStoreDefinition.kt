/*
 * Supplies Koin's AccountStore by resolving the HttpClient qualified "client_bbs" from the scope
 * and wrapping it in KtorReviewApi; the passed parameters are ignored.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorReviewApi
import io.ktor.client.HttpClient
import app.network.AccountStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AccountStoreDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): AccountStore {
        // Resolution fails at creation time if no HttpClient is bound under "client_bbs" in this
        // scope.
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return KtorReviewApi(client)
    }
}
