/*
 * Constructs a UserUseCase whose only dependency is the unqualified UserRepository from the given
 * Koin scope.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.UserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.UserRepository

/**
 * Koin `single` definition building [UserUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderUserUseCase {
    /**
     * Koin throws if no default UserRepository is declared, so creation fails here.
     */
    fun create(scope: Scope, params: ParametersHolder): UserUseCase {
        return UserUseCase(
            (scope.get(UserRepository::class, null, null)),
        )
    }
}
