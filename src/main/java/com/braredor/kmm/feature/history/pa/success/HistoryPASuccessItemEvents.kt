package com.braredor.kmm.feature.history.pa.success

import com.braredor.kmm.data.config.ConfigAction.SetSetting
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem
import kotlinx.coroutines.flow.Flow

/**
 * Built by HistoryPASuccessView.createEvents; onClickRoad carries the clicked item, onError the
 * settings of an error row.
 */
internal data class FennozoHistoryPASuccessItemEventUI(
    val isOnTops: Flow<Unit>,
    val onNeedNextItem: Flow<Unit>,
    val onError: Flow<SetSetting>,
    val onClickRoad: Flow<PaSuccessItem.BelviNex>,
    val onClickRequest: Flow<Unit>,
    val onClickExpandInfo: Flow<Unit>,
    val onClickExpandReview: Flow<Unit>,
)
