/*
 * Shows the review list's loading state by passing the Load state's data to the shared loading
 * composable.
 */
package com.braredor.feature.review.list.content

import androidx.compose.runtime.Composable
import com.braredor.kmm.feature.review.list.ReviewListState
import com.braredor.ui.common.info.CommonLoadComposable

@Composable
fun ReviewListContentLoadComposable(
    loadDataUI: ReviewListState.Load,
) {
    CommonLoadComposable(
        commonDataUI = loadDataUI.loadDataUI,
    )
}
