/*
 * Assembles an HttpClient through createApiClient from four scope dependencies: the remote URL
 * config, the request header provider, the DataStore-backed cookie storage and the "isStaging"
 * flag. The parameters holder is unused.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.data.service.ktor.client.DataStoreCookiesStorage
import com.braredor.kmm.data.service.ktor.client.RequestHeaders
import com.braredor.kmm.data.service.ktor.client.createApiClient
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object HttpClientDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): HttpClient {
        val remoteUrls: RemoteUrls = scope.get(null, null)
        val headerProvider: RequestHeaders = scope.get(null, null)
        val customCookiesStorage: DataStoreCookiesStorage = scope.get(null, null)
        // The staging flag is passed on as createApiClient's isDebug argument, so staging builds
        // get the debug configuration of the client.
        val isStaging = scope.get<Boolean>(named("isStaging"), null)

        return createApiClient(
            apiConfigRemote = remoteUrls,
            bbsHeader = headerProvider,
            cookiesStorage = customCookiesStorage,
            isDebug = isStaging
        )
    }
}
