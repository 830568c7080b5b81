/*
 * Creates ItemSearcher by fetching the "client_bbs" HttpClient from the Koin scope and wrapping it
 * in ApplicationIntentService; the parameters holder is not read.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.ApplicationIntentService
import io.ktor.client.HttpClient
import app.network.ItemSearcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ItemSearcherDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): ItemSearcher {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return ApplicationIntentService(client)
    }
}
