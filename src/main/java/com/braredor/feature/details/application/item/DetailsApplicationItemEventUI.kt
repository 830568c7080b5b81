package com.braredor.feature.details.application.item

import kotlinx.coroutines.flow.Flow

/**
 * Pairs the isOnTops and onRoad event flows, both typed as Any?.
 */
data class DetailsApplicationItemEventUI(
    val isOnTops: Flow<Any?>,
    val onRoad: Flow<Any?>
)

/** The same events under the name the item list view builds them with. */
typealias DetailsApplicationItemEventUi = DetailsApplicationItemEventUI
