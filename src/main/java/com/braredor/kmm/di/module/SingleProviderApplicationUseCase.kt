/*
 * Constructs an ApplicationUseCase whose only dependency is the default ApplicationRepository
 * taken from the given Koin scope.
 */
package com.braredor.kmm.di.module

import app.repository2.ApplicationRepository
import com.braredor.kmm.usecase.ApplicationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [ApplicationUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderApplicationUseCase {
    /**
     * Koin throws if that repository has no unqualified definition, so the failure shows up while
     * this use case is being built.
     */
    fun create(scope: Scope, params: ParametersHolder): ApplicationUseCase {
        return ApplicationUseCase(
            (scope.get(ApplicationRepository::class, null, null)),
        )
    }
}
