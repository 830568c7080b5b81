/*
 * Constructs a FriendAddUseCase from the unqualified friend repository in the given Koin scope.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.FriendAddUseCase
import app.friend.repository.FriendRepository2 as FriendRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [FriendAddUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderFriendAddUseCase {
    /**
     * Because of the import alias, the class looked up is FriendRepository2. Koin throws if that
     * type is not declared without a qualifier.
     */
    fun create(scope: Scope, params: ParametersHolder): FriendAddUseCase {
        return FriendAddUseCase(
            (scope.get(FriendRepository::class, null, null)),
        )
    }
}
