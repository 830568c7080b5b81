/*
 * Shows the review post screen's error state by passing its info data to the shared info
 * background, whose click calls refreshEvent.
 */
package com.braredor.feature.review.post.content

import androidx.compose.runtime.Composable

import com.braredor.kmm.feature.review.post.ReviewPostState
import com.braredor.ui.common.info.CommonInfoBackgroundComposable

@Composable
fun ReviewPostContentErrorComposable(
    errorDataUI: ReviewPostState.Error,
    refreshEvent: () -> Unit
) =
    CommonInfoBackgroundComposable(
        commonDataUI = errorDataUI.infoDataUI,
        clickEvent = refreshEvent
    )
