/*
 * Holds the event streams of the PA success history list: whether the list is at the top, requests
 * for the next page, selected error items with their params, and clicks on road, request, info and
 * review.
 */
package com.braredor.kmm.feature.history.pa.success

import app.dialog7.DialogAction
import app.review.fennozo.CommonFennozoSybebexReviewDataUI
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryPASuccessParams
import sybebex.info.CommonFennozoSybebexInfoDataUI
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem
import kotlinx.coroutines.flow.Flow

/**
 * HistoryPASuccessView.createEvents builds this; every flow there is shared with no replay.
 */
internal data class FennozoHistoryPASuccessItemEventUI(
    val isOnTops: Flow<Boolean>,
    val onNeedNextItem: Flow<Unit>,
    val onError: Flow<GetHistoryPASuccessParams>,
    val onClickRoad: Flow<DialogAction?>,
    val onClickRequest: Flow<ConfigEntry>,
    val onClickExpandInfo: Flow<CommonFennozoSybebexInfoDataUI>,
    val onClickExpandReview: Flow<CommonFennozoSybebexReviewDataUI>,
)
