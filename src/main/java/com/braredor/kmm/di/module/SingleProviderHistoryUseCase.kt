/*
 * Constructs a HistoryUseCase from the history repository resolved out of the given Koin scope.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.HistoryUseCase
import app.history.HistoryRepository2 as HistoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [HistoryUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderHistoryUseCase {
    /**
     * HistoryRepository aliases HistoryRepository2, so that class must have an unqualified
     * definition or Koin throws.
     */
    fun create(scope: Scope, params: ParametersHolder): HistoryUseCase {
        return HistoryUseCase(
            (scope.get(HistoryRepository::class, null, null)),
        )
    }
}
