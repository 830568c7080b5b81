/*
 * Builds a second HttpClient through createMapsClient, configured only by the Boolean qualified
 * "isStaging" from the Koin scope; the parameters holder is unused.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.client.createMapsClient
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StagingHttpClientDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): HttpClient {
        val isStaging = scope.get<Boolean>(named("isStaging"), null)
        return createMapsClient(isStaging)
    }
}
