package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.PelsavexFlowUseCase
import pelsavex.PelsavexRepository2 as PelsavexRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [PelsavexFlowUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderPelsavexFlowUseCase {
    /**
     * Resolves the unnamed PelsavexRepository with no injection parameters; Koin throws if it is
     * not declared.
     */
    fun create(scope: Scope, params: ParametersHolder): PelsavexFlowUseCase {
        return PelsavexFlowUseCase(
            (scope.get(PelsavexRepository::class, null, null)),
        )
    }
}
