package com.braredor.kmm.feature.applied.bottomsheet

import app.dialog7.DialogAction
import com.braredor.kmm.data.config.ConfigEntry
import kotlinx.coroutines.flow.Flow

/**
 * The user events of the applied bottom sheet list: list top reached, next page needed, a request
 * to (re)load (error row retry or "more" row), a road click and an expand click (its section).
 */
data class AppliedBsItemEvents(
    val onTopFlow: Flow<Boolean>,
    val onNeedNextItemFlow: Flow<Unit>,
    val onErrorFlow: Flow<ConfigEntry?>,
    val onClickRoad: Flow<DialogAction?>,
    val onTitleFlow: Flow<String>,
) {
    // The names the applications fragment reads.
    val onError: Flow<ConfigEntry?> get() = onErrorFlow
    val onClickExpandSection: Flow<String> get() = onTitleFlow
}
