/*
 * Builds a StoreController as a KtorStoreController from a Koin scope, giving it the HttpClient
 * qualified as "client_bbs" and the unqualified RemoteUrls and DaoProvider definitions.
 */
package com.braredor.kmm.di.module

import app.dao.DaoProvider
import app.defaults.DefaultSettings
import app.key.Keys
import app.network.StoreController
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.data.service.ktor.KtorStoreController
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope

internal object BbsKtorRemoteServiceProviderT : (Scope, DefaultSettings) -> StoreController {
    override fun invoke(p1: Scope, p2: DefaultSettings): StoreController {
        // Each call makes a new controller, and resolution throws if any of the three dependencies
        // is not bound in the scope.
        return KtorStoreController(
            httpClient = p1.get(HttpClient::class, Keys.byAlias("client_bbs"), null) as HttpClient,
            apiConfig = p1.get(RemoteUrls::class, null, null) as RemoteUrls,
            daoProvider = p1.get(DaoProvider::class, null, null) as DaoProvider
        )
    }
}
