/*
 * Constructs an ApplicationFlowUseCase from the unqualified ApplicationRepository that the given
 * Koin scope resolves.
 */
package com.braredor.kmm.di.module

import app.repository2.ApplicationRepository
import com.braredor.kmm.usecase.ApplicationFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [ApplicationFlowUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderApplicationFlowUseCase {
    /**
     * Koin throws when no unnamed ApplicationRepository is declared, so no use case is built.
     */
    fun create(scope: Scope, params: ParametersHolder): ApplicationFlowUseCase {
        return ApplicationFlowUseCase(
            (scope.get(ApplicationRepository::class, null, null)),
        )
    }
}
