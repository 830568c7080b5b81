package com.braredor.kmm.feature.home.sybebex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.w_2

/**
 * Event streams for one bottom-sheet item; star projections leave element types unchecked.
 */
data class FennozoHomeBSItemEventUI(
    val isOnTops: Flow<*>,
    val onNeedNextItem: Flow<*>,
    val onClickRoad: Flow<*>,
    val onClickRequest: Flow<*>,
    val onSwipeDeclineId: w_2<*>,
    val onSwipeHideId: w_2<*>,
    val onHomeDateSelected: w_2<*>,
)
