/*
 * Provides AppLifecycle for Koin: the "client_bbs" HttpClient is taken from the scope and handed
 * to FakeErrorApiClient, while the parameters holder goes unused.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.FakeErrorApiClient
import io.ktor.client.HttpClient
import app.network.AppLifecycle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AppLifecycleDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): AppLifecycle {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return FakeErrorApiClient(client)
    }
}
