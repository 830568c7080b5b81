package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.ElderelRemoveUseCase
import elderel.repository.ElderelRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [ElderelRemoveUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderElderelRemoveUseCase {
    /**
     * Resolves the default ElderelRepository binding; creation fails with a Koin exception if it
     * cannot be found.
     */
    fun create(scope: Scope, params: ParametersHolder): ElderelRemoveUseCase {
        return ElderelRemoveUseCase(
            (scope.get(ElderelRepository::class, null, null)),
        )
    }
}
