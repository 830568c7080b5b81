/*
 * Constructs a BasicUserState from two scope lookups, the unqualified UserRepository and
 * UserBasicManager, passed by position in that order.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.usecase.current.BasicUserState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.UserRepository

/**
 * Koin `single` definition building [BasicUserState].
 */
@Suppress("ktlint")
internal object SingleProviderBasicUserState {
    fun create(scope: Scope, params: ParametersHolder): BasicUserState {
        // Arguments are evaluated left to right, so a missing UserRepository throws before
        // UserBasicManager is ever resolved.
        return BasicUserState(
            (scope.get(UserRepository::class, null, null)),
            (scope.get(UserBasicManager::class, null, null)),
        )
    }
}
