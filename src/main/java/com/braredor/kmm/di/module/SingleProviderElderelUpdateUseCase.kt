package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.ElderelUpdateUseCase
import elderel.repository.ElderelRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [ElderelUpdateUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderElderelUpdateUseCase {
    /**
     * Gets the unqualified ElderelRepository, the same binding used by the other elderel use
     * cases.
     */
    fun create(scope: Scope, params: ParametersHolder): ElderelUpdateUseCase {
        return ElderelUpdateUseCase(
            (scope.get(ElderelRepository::class, null, null)),
        )
    }
}
