/*
 * Shows the empty review list by handing the Empty state's info data to the shared info surface,
 * forwarding its clicks to refreshEvent.
 */
package com.braredor.feature.review.list.content

import androidx.compose.runtime.Composable
import com.braredor.kmm.feature.review.list.ReviewListState
import com.braredor.ui.common.info.CommonInfoSurfaceComposable

@Composable
fun ReviewListContentEmptyComposable(
    emptyDataUI: ReviewListState.Empty,
    refreshEvent: () -> Unit,
) {

    CommonInfoSurfaceComposable(
        commonDataUI = emptyDataUI.infoDataUI,
        label = "ContentEmpty",
        clickEvent = refreshEvent
    )
}
