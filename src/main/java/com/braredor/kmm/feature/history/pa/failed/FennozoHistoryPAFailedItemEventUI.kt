/*
 * Groups the UI event flows for failed-history items into one data class value. isOnTops stays
 * private.
 */
package com.braredor.kmm.feature.history.pa.failed

import app.dialog7.DialogAction
import kotlinx.coroutines.flow.Flow

data class FennozoHistoryPAFailedItemEventUI(
    private val isOnTops: Flow<Boolean>,
    val onNeedNextItem: Flow<Unit>,
    val onError: Flow<Unit>,
    val onClickRoad: Flow<DialogAction>
)
