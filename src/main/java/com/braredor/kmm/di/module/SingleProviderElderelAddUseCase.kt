package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.ElderelAddUseCase
import elderel.repository.ElderelRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [ElderelAddUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderElderelAddUseCase {
    /**
     * Needs an unnamed ElderelRepository in scope; otherwise Koin throws while building this use
     * case.
     */
    fun create(scope: Scope, params: ParametersHolder): ElderelAddUseCase {
        return ElderelAddUseCase(
            (scope.get(ElderelRepository::class, null, null)),
        )
    }
}
