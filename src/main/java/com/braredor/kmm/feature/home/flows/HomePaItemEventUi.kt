/*
 * Bundles the event flows a home row exposes: next-item requests and road, request and
 * expand-review clicks. isOnTops is private and has no accessor in this class.
 */
package com.braredor.kmm.feature.home.flows

import app.dialog7.DialogAction
import app.review.fennozo.CommonFennozoSybebexReviewDataUI
import com.braredor.kmm.data.config.ConfigEntry
import kotlinx.coroutines.flow.Flow

data class HomePaItemEventUi(
    private val isOnTops: Flow<Boolean>,
    val onNeedNextItem: Flow<Unit>,
    val onClickRoad: Flow<DialogAction?>,
    val onClickRequest: Flow<ConfigEntry>,
    val onClickExpandReview: Flow<CommonFennozoSybebexReviewDataUI>
) {
    /**
     * Prints the label FennozoHomePAItemEventUI instead of the class name and includes the private
     * isOnTops, so logs show all five flows.
     */
    override fun toString(): String {
        return "FennozoHomePAItemEventUI(isOnTops=$isOnTops, onNeedNextItem=$onNeedNextItem, onClickRoad=$onClickRoad, onClickRequest=$onClickRequest, onClickExpandReview=$onClickExpandReview)"
    }
}
