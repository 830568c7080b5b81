package com.braredor.ui.review.post

import com.braredor.kmm.feature.review.post.ReviewPostState
import com.braredor.kmm.feature.review.post.ReviewPostTopbarState
import com.braredor.kmm.feature.review.post.ReviewPostViewModel
import com.braredor.kmm.feature.review.post.SnackPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// The review post view model's screen flows under the names ReviewPostNewActivity reads them by.

@Suppress("UNCHECKED_CAST")
val ReviewPostViewModel.ScreenFlows.topbarState: StateFlow<ReviewPostTopbarState>
    get() = topbar as StateFlow<ReviewPostTopbarState>

val ReviewPostViewModel.ScreenFlows.contentState: StateFlow<ReviewPostState> get() = content

val ReviewPostViewModel.ScreenFlows.events: Flow<SnackPage> get() = snacks
