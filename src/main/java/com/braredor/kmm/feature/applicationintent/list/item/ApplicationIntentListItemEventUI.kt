/*
 * Bundles the list's event streams so a screen can collect scroll-top state, paging, error and
 * row-click events from one value.
 */
package com.braredor.kmm.feature.applicationintent.list.item

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig.GetParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import app.intent.expand.ExpandTextListItem
import applicationintent2.ApplicationIntentListItemMoreText
import app.dialog7.DialogAction as RoadInfo

/**
 * createEventUI fills every field with a hot shared flow. onClickRoad keeps its nulls, and
 * onOpenDetail drops them.
 */
data class ApplicationIntentListItemEventUI(
    val isOnTops: Flow<Boolean>,
    val onNeedNextItem: Flow<Unit>,
    val onError: Flow<GetParams>,
    val onClickRoad: Flow<RoadInfo?>,
    val onClickTextMore: Flow<ApplicationIntentListItemMoreText>,
    val onClickTextExpand: Flow<ExpandTextListItem>,
) {
    // The row clicks the list screen opens (application details, or any other road).
    val onOpenDetail: Flow<RoadInfo> get() = onClickRoad.filterNotNull()
}
