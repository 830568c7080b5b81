/*
 * Shows the review list's failure by handing the Error state's info data to the shared info
 * surface, forwarding its clicks to refreshEvent.
 */
package com.braredor.feature.review.list.content

import androidx.compose.runtime.Composable
import com.braredor.kmm.feature.review.list.ReviewListState
import com.braredor.ui.common.info.CommonInfoSurfaceComposable

@Composable
fun ReviewListContentErrorComposable(
    errorDataUI: ReviewListState.Error,
    refreshEvent: () -> Unit
) {
    CommonInfoSurfaceComposable(
        commonDataUI = errorDataUI.infoDataUI,
        label = "ContentError",
        clickEvent = refreshEvent,
    )
}
