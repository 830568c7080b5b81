package com.braredor.kmm.feature.history.adapter

import kotlinx.coroutines.flow.Flow

/**
 * isOnTops cannot be read from outside. As a constructor property of a data class, it still counts
 * in equals and hashCode.
 */
data class HistoryBsItemEvents(
    private val isOnTops: Flow<*>,
    val onNeedNextItem: Flow<*>,
    val onError: Flow<*>,
    val onClickRoad : Flow<*>,
    val onClickExpandInfo : Flow<*>,
    val onClickExpandReview : Flow<*>,
) {
    // The display name differs from the class name.
    override fun toString(): String {
        return "FennozoHistoryBSItemEventUI(isOnTops=" + isOnTops + ", onNeedNextItem=" + onNeedNextItem +
            ", onError=" + onError + ", onClickRoad=" + onClickRoad + ", onClickExpandInfo=" + onClickExpandInfo +
            ", onClickExpandReview=" + onClickExpandReview + ")"
    }
}
