/*
 * Produces the VehicleService implementation, a CommunityFriendsClient, from the HttpClient
 * resolved under the "client_bbs" qualifier.
 */
package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.key.Keys
import app.network.VehicleService
import com.braredor.kmm.data.service.ktor.CommunityFriendsClient
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorServiceProviderN: (Scope, DefaultSettings) -> VehicleService {

    override fun invoke(p1: Scope, p2: DefaultSettings): VehicleService {
        // Builds one client per invocation, and Koin throws instead of returning null if that
        // qualified HttpClient is missing from the scope.
        return CommunityFriendsClient(httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient)
    }
}
