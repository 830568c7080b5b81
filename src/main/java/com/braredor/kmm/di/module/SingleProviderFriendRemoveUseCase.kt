/*
 * Constructs a FriendRemoveUseCase around the unqualified friend repository in the given Koin
 * scope.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.FriendRemoveUseCase
import app.friend.repository.FriendRepository2 as FriendRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [FriendRemoveUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderFriendRemoveUseCase {
    /**
     * The lookup key is FriendRepository2, hidden behind the import alias. If Koin has no such
     * definition it throws and no use case is returned.
     */
    fun create(scope: Scope, params: ParametersHolder): FriendRemoveUseCase {
        return FriendRemoveUseCase(
            (scope.get(FriendRepository::class, null, null)),
        )
    }
}
