/*
 * Constructs a FriendFlowUseCase whose single dependency is resolved from the given Koin scope.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.FriendFlowUseCase
import app.friend.repository.FriendRepository2 as FriendRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [FriendFlowUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderFriendFlowUseCase {
    /**
     * Resolves FriendRepository2 through its alias, using the same default key as the other friend
     * use case providers, and throws if it is undeclared.
     */
    fun create(scope: Scope, params: ParametersHolder): FriendFlowUseCase {
        return FriendFlowUseCase(
            (scope.get(FriendRepository::class, null, null)),
        )
    }
}
