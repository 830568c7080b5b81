package com.braredor.feature.details.application.item

import kotlinx.coroutines.flow.Flow

/**
 * Pairs the isOnTops and onRoad event flows, both typed as Any?.
 */
data class DetailsApplicationItemEventUI(
    val isOnTops: Flow<Any?>,
    val onRoad: Flow<Any?>
)
