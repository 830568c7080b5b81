/*
 * Constructs a CurrentUserUseCase from the UserClient resolved out of the given Koin scope, rather
 * than from a repository.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.client.UserClient
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [CurrentUserUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderCurrentUserUseCase {
    /**
     * Koin throws if no unqualified UserClient is declared, which stops creation of the use case.
     */
    fun create(scope: Scope, params: ParametersHolder): CurrentUserUseCase {
        return CurrentUserUseCase(
            (scope.get(UserClient::class, null, null)),
        )
    }
}
