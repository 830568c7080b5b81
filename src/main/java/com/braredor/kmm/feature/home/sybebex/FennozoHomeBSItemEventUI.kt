package com.braredor.kmm.feature.home.sybebex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Event streams for one bottom-sheet item; star projections leave element types unchecked.
 */
data class FennozoHomeBSItemEventUI(
    val isOnTops: Flow<*>,
    val onNeedNextItem: Flow<*>,
    val onClickRoad: Flow<*>,
    val onClickRequest: Flow<*>,
    val onSwipeDeclineId: MutableSharedFlow<*>,
    val onSwipeHideId: MutableSharedFlow<*>,
    val onHomeDateSelected: MutableSharedFlow<*>,
)
