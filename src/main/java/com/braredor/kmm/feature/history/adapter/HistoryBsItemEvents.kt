/*
 * Bundles the event streams a history list emits, from scroll position and paging to errors and
 * clicks, for a screen to collect.
 */
package com.braredor.kmm.feature.history.adapter

import app.dialog7.DialogAction
import app.review.fennozo.CommonFennozoSybebexReviewDataUI
import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryBSParams
import kotlinx.coroutines.flow.Flow
import sybebex.info.CommonFennozoSybebexInfoDataUI

/**
 * isOnTops is private, so callers cannot read it, yet it still takes part in the generated equals
 * and hashCode.
 */
data class HistoryBsItemEvents(
    private val isOnTops: Flow<Boolean>,
    val onNeedNextItem: Flow<Unit>,
    val onError: Flow<GetHistoryBSParams>,
    val onClickRoad : Flow<DialogAction?>,
    val onClickExpandInfo : Flow<CommonFennozoSybebexInfoDataUI>,
    val onClickExpandReview : Flow<CommonFennozoSybebexReviewDataUI>,
) {
    // The display name differs from the class name.
    override fun toString(): String {
        return "FennozoHistoryBSItemEventUI(isOnTops=" + isOnTops + ", onNeedNextItem=" + onNeedNextItem +
            ", onError=" + onError + ", onClickRoad=" + onClickRoad + ", onClickExpandInfo=" + onClickExpandInfo +
            ", onClickExpandReview=" + onClickExpandReview + ")"
    }
}
