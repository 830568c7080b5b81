package com.braredor.kmm.feature.home.flows

import kotlinx.coroutines.flow.Flow

data class HomePaItemEventUi(
    private val isOnTops: Flow<Unit>,
    val onNeedNextItem: Flow<Unit>,
    val onClickRoad: Flow<Boolean>,
    val onClickRequest: Flow<Boolean>,
    val onClickExpandReview: Flow<Unit>
) {
    /**
     * This lists all five flows, including the private isOnTops, under a fixed label string.
     */
    override fun toString(): String {
        return "FennozoHomePAItemEventUI(isOnTops=$isOnTops, onNeedNextItem=$onNeedNextItem, onClickRoad=$onClickRoad, onClickRequest=$onClickRequest, onClickExpandReview=$onClickExpandReview)"
    }
}
