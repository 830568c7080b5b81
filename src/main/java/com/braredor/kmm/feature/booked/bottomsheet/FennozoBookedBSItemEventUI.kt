/*
 * Groups the five shared event flows built by the booked list view: top-of-list state, requests
 * for more items, errors with their request params, item clicks and review expansions.
 */
package com.braredor.kmm.feature.booked.bottomsheet

import app.dialog7.DialogAction
import app.review.fennozo.CommonFennozoSybebexReviewDataUI
import com.braredor.kmm.data.config.HomeRepositoryConfig.GetHomeBSBookedParams
import kotlinx.coroutines.flow.Flow

internal data class FennozoBookedBSItemEventUI(
    val isOnTops : Flow<Boolean>,
    val onNeedNextItem : Flow<Unit>,
    val onError : Flow<GetHomeBSBookedParams>,
    val onClickRoad : Flow<DialogAction?>,
    val onClickExpandReview : Flow<CommonFennozoSybebexReviewDataUI>,
)
