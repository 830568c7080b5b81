/*
 * Constructs a FriendListUseCase from the friend repository that the given Koin scope supplies.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.FriendListUseCase
import app.friend.repository.FriendRepository2 as FriendRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [FriendListUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderFriendListUseCase {
    /**
     * The aliased name means Koin is asked for FriendRepository2 with no qualifier or parameters.
     * A missing definition makes creation throw.
     */
    fun create(scope: Scope, params: ParametersHolder): FriendListUseCase {
        return FriendListUseCase(
            (scope.get(FriendRepository::class, null, null)),
        )
    }
}
