package com.braredor.kmm.usecase

import app.fetch.DataResource
import com.braredor.kmm.data.config.AppConfig.AddSuggestedFavoriteParam
import com.braredor.kmm.data.config.AppConfig.RemoveSuggestedFavoriteParam
import favorite.FavoriteRepository2
import kotlinx.coroutines.flow.Flow

// The suggested-favorite operations of the favorite repository under the names the suggested
// favorite use case calls.

/** The results of adding a suggested babysitter to the favorites. */
internal fun FavoriteRepository2.observeFavorites(): Flow<DataResource> = postSuggestedFlow

/** The results of removing a suggested favorite. */
internal fun FavoriteRepository2.observeFavoriteUpdates(): Flow<DataResource> = deleteSuggestedFlow

internal suspend fun FavoriteRepository2.saveCount(params: AddSuggestedFavoriteParam) = postSuggestedBS(params)

internal suspend fun FavoriteRepository2.saveData(params: RemoveSuggestedFavoriteParam) = deleteSuggestedBS(params)
