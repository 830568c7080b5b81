/*
 * Constructs a FavoriteFlowUseCase from the repository that the given Koin scope resolves.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.usecase.FavoriteFlowUseCase
import favorite.FavoriteRepository2 as FavoriteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition building [FavoriteFlowUseCase].
 */
@Suppress("ktlint")
internal object SingleProviderFavoriteFlowUseCase {
    /**
     * FavoriteRepository is an import alias, so the lookup key is the FavoriteRepository2 class.
     * Koin throws if that type has no unqualified binding.
     */
    fun create(scope: Scope, params: ParametersHolder): FavoriteFlowUseCase {
        return FavoriteFlowUseCase(
            (scope.get(FavoriteRepository::class, null, null)),
        )
    }
}
