package com.braredor.kmm.feature.applicationintent.list.item

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig.GetParams
import kotlinx.coroutines.flow.Flow
import app.dialog7.DialogAction as RoadInfo

/**
 * Built by createEventUI, where every flow is already shared in the caller's scope.
 */
data class ApplicationIntentListItemEventUI(
    val isOnTops: Flow<Boolean>,
    val onNeedNextItem: Flow<Unit>,
    val onError: Flow<GetParams>,
    val onClickRoad: Flow<RoadInfo?>,
    val onClickTextMore: Flow<String?>,
    val onClickTextExpand: Flow<String?>,
)
