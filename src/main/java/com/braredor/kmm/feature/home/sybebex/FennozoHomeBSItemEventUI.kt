package com.braredor.kmm.feature.home.sybebex

import app.dialog7.DialogAction
import com.braredor.kmm.data.config.ConfigEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDateTime
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Event streams of the babysitter home's list (BabysitterHomeView.bind).
 */
data class FennozoHomeBSItemEventUI(
    val isOnTops: Flow<Boolean>,
    val onNeedNextItem: Flow<Unit>,
    val onClickRoad: Flow<DialogAction?>,
    val onClickRequest: Flow<ConfigEntry?>,
    val onSwipeDeclineId: MutableSharedFlow<Int>,
    val onSwipeHideId: MutableSharedFlow<Int>,
    val onHomeDateSelected: MutableSharedFlow<LocalDateTime>,
)

// The name BabysitterHomeView gives these events.
typealias HomeBottomSheetItemEvents = FennozoHomeBSItemEventUI
