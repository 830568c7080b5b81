/*
 * Assembles an ordered list of ErrorHandler values. A BannedUserHandler built from the scope's
 * DaoProvider and UserBasicManager comes first, then the router passed to the constructor, then
 * FallbackErrorHandler.
 */
package com.braredor.kmm.di.module

import app.dao.DaoProvider
import app.defaults.DefaultSettings
import app.failure.BannedUserHandler
import app.failure.DataFailureRouter
import app.failure.ErrorHandler
import failure.FallbackErrorHandler
import com.braredor.kmm.client.user.UserBasicManager
import org.koin.core.scope.Scope

internal class DataFailureRouterListFactory(private val dataFailureRouter: DataFailureRouter) : (Scope, DefaultSettings) -> List<ErrorHandler> {
    override fun invoke(scope: Scope, settings: DefaultSettings): List<ErrorHandler> {
        // The list keeps this written order. BannedUserHandler is rebuilt on each call, while the
        // router and FallbackErrorHandler are the same instances every time.
        return listOf(
            BannedUserHandler(
                daoProvider = scope.get(DaoProvider::class, null, null) as DaoProvider,
                basicUser = scope.get(UserBasicManager::class, null, null) as UserBasicManager,

            ),
            dataFailureRouter,
            FallbackErrorHandler
        )
    }
}
