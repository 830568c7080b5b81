/*
 * Constructs a ConfigUseCase around the ConfigRepository that the given Koin scope resolves with
 * no qualifier.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.ConfigUseCase
import app.config.ConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [ConfigUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderConfigUseCase {
    /**
     * Koin throws when that definition is absent, so this use case is never built without its
     * repository.
     */
    fun create(scope: Scope, params: ParametersHolder): ConfigUseCase {
        return ConfigUseCase(
            (scope.get(ConfigRepository::class, null, null)),
        )
    }
}
