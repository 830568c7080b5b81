/*
 * Keeps one FavoriteRepository and returns that same instance both from provideFavoriteRepository
 * and as the inherited dataSource property.
 */
package com.braredor.feature.details.user

import com.braredor.kmm.feature.details.user.UserDetailsFeature
import favorite.FavoriteRepository

class FavoriteRepositoryHolder(
    private val favoriteRepository: FavoriteRepository,
) : UserDetailsFeature() {
    fun provideFavoriteRepository(): FavoriteRepository = favoriteRepository

    override val dataSource: FavoriteRepository get() = favoriteRepository
}
