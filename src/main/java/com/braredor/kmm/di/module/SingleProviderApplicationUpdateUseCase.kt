/*
 * Constructs an ApplicationUpdateUseCase from the unqualified ApplicationRepository in the given
 * Koin scope.
 */
package com.braredor.kmm.di.module

import app.repository2.ApplicationRepository
import com.braredor.kmm.usecase.ApplicationUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [ApplicationUpdateUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderApplicationUpdateUseCase {
    /**
     * Uses the same default ApplicationRepository key as the ApplicationFlowUseCase and
     * ApplicationUseCase providers, so all three receive what that one binding yields.
     */
    fun create(scope: Scope, params: ParametersHolder): ApplicationUpdateUseCase {
        return ApplicationUpdateUseCase(
            (scope.get(ApplicationRepository::class, null, null)),
        )
    }
}
