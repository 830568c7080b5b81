package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.ElderelListUseCase
import elderel.repository.ElderelRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [ElderelListUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderElderelListUseCase {
    /**
     * Resolves the unqualified ElderelRepository; the elderel use cases all request this same
     * binding.
     */
    fun create(scope: Scope, params: ParametersHolder): ElderelListUseCase {
        return ElderelListUseCase(
            (scope.get(ElderelRepository::class, null, null)),
        )
    }
}
