/*
 * Constructs an ApplicationIntentUseCase around the ApplicationIntentRepository that the given
 * Koin scope resolves with no qualifier.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.ApplicationIntentUseCase
import app.repository.intent.ApplicationIntentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [ApplicationIntentUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderApplicationIntentUseCase {
    fun create(scope: Scope, params: ParametersHolder): ApplicationIntentUseCase {
        // The lookup runs on every call to create. A missing repository definition makes Koin
        // throw here rather than return null.
        return ApplicationIntentUseCase(
            (scope.get(ApplicationIntentRepository::class, null, null)),
        )
    }
}
