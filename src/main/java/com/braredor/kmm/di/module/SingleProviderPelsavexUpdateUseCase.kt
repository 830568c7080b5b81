package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.PelsavexUpdateUseCase
import pelsavex.PelsavexRepository2 as PelsavexRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [PelsavexUpdateUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderPelsavexUpdateUseCase {
    /**
     * Shares the default PelsavexRepository binding with PelsavexFlowUseCase; a missing
     * definition makes creation throw.
     */
    fun create(scope: Scope, params: ParametersHolder): PelsavexUpdateUseCase {
        return PelsavexUpdateUseCase(
            (scope.get(PelsavexRepository::class, null, null)),
        )
    }
}
