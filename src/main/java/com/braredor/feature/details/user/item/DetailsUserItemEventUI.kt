/*
 * Groups four event flows for user detail items: two untyped ones and two that carry favorite add
 * or remove parameters.
 */
package com.braredor.feature.details.user.item

import com.braredor.kmm.data.config.AppConfig
import kotlinx.coroutines.flow.Flow

data class DetailsUserItemEventUI(
    val isOnTops: Flow<*>,
    val onRoad: Flow<*>,
    val onFavoritePost: Flow<AppConfig.AddFavoriteParam>,
    val onFavoriteDelete: Flow<AppConfig.RemoveFavoriteParam>
)
