package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.ElderelFlowUseCase
import elderel.repository.ElderelRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [ElderelFlowUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderElderelFlowUseCase {
    /**
     * Requests the default ElderelRepository with no qualifier or injection parameters; Koin
     * throws if it is undeclared.
     */
    fun create(scope: Scope, params: ParametersHolder): ElderelFlowUseCase {
        return ElderelFlowUseCase(
            (scope.get(ElderelRepository::class, null, null)),
        )
    }
}
