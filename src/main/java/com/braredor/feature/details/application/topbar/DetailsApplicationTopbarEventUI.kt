/*
 * Groups the topbar's two click streams: navigation-icon events and contact roads.
 */
package com.braredor.feature.details.application.topbar

import kotlinx.coroutines.flow.Flow

data class DetailsApplicationTopbarEventUI(
        val navigationIconEventUI: Flow<*>,
        val onRoad: Flow<*>
)
