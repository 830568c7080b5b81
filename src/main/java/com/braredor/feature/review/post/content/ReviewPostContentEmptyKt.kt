/*
 * Shows the review post screen's empty state by passing its info data to the shared info
 * background, whose click calls refreshEvent.
 */
package com.braredor.feature.review.post.content

import androidx.compose.runtime.Composable

import com.braredor.kmm.feature.review.post.ReviewPostState
import com.braredor.ui.common.info.CommonInfoBackgroundComposable

@Composable
fun ReviewPostContentEmptyComposable(
    emptyDataUI: ReviewPostState.Empty,
    refreshEvent: () -> Unit
) =
    CommonInfoBackgroundComposable(
        commonDataUI = emptyDataUI.infoDataUI,
        clickEvent = refreshEvent
    )
