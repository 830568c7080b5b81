/*
 * Shows the review post screen's loading state by passing its load data to the shared loading
 * composable, with no events.
 */
package com.braredor.feature.review.post.content

import androidx.compose.runtime.Composable

import com.braredor.kmm.feature.review.post.ReviewPostState
import com.braredor.ui.common.info.CommonLoadComposable

@Composable
fun ReviewPostContentLoadComposable(
    loadDataUI: ReviewPostState.Load
) =
    CommonLoadComposable(
        commonDataUI = loadDataUI.loadDataUI,
    )
