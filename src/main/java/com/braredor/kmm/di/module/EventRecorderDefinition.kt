/*
 * Creates the EventRecorder binding: the "client_bbs" HttpClient is resolved from the scope and
 * passed into KtorChannelApi, with parameters unused.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.KtorChannelApi
import io.ktor.client.HttpClient
import app.network.EventRecorder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object EventRecorderDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): EventRecorder {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return KtorChannelApi(client)
    }
}
