package com.braredor.feature.community.home.item

import kotlinx.coroutines.flow.Flow

/**
 * Hot flows built by observeState and shared eagerly in the caller's scope.
 */
data class CommunityHomeItemEventUI(
    val isOnTops: Flow<Boolean>,
    val onClickRoad: Flow<*>,
    val onHasPlayIntroAnimation: Flow<*>,
    val onHasPlayGodsAnimation: Flow<*>,
)
