/*
 * Builds the MessageReader binding by resolving the "client_bbs" HttpClient and wrapping it in
 * KtorCharterApi, ignoring the parameters holder.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorCharterApi
import io.ktor.client.HttpClient
import app.network.MessageReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MessageReaderDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): MessageReader {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return KtorCharterApi(client)
    }
}
