/*
 * Renders the review list screen as a scaffold: the top bar reads topbarState, and the body fades
 * between four panels picked by the current ReviewListState. Each panel sits in its own
 * AnimatedVisibilityFadeUI that is visible only when the state has that panel's subtype, so an
 * outgoing panel can still be fading while the new one appears. User actions leave through the
 * lambdas: refreshEvent from the empty, error and pull-to-refresh paths, requestEvent as the
 * list's onLoadNext, and finishEvent from the top bar.
 */
package com.braredor.feature.review.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.braredor.feature.review.list.content.ReviewListContentEmptyComposable
import com.braredor.feature.review.list.content.ReviewListContentErrorComposable
import com.braredor.feature.review.list.content.ReviewListContentListComposable
import com.braredor.feature.review.list.content.ReviewListContentLoadComposable
import com.braredor.feature.review.list.topbar.ReviewListTopbarComposable
import com.braredor.kmm.feature.review.list.ReviewListState
import com.braredor.kmm.feature.review.list.ReviewListTopbar
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.common.rememberLastNonNull
import com.braredor.ui.theme.BBSTheme

/**
 * Takes State holders rather than plain values, so .value is read inside the Scaffold lambdas and
 * not when this function is called.
 */
@Composable
fun ReviewListScreen(
    topbarState: State<ReviewListTopbar>,
    contentState: State<ReviewListState>,
    refreshEvent: () -> Unit,
    finishEvent: () -> Unit,
    requestEvent: () -> Unit,
) {
    Scaffold(
        topBar = {
            ReviewListTopbarComposable(
                topbarState = topbarState,
                onClickFinish = finishEvent,
            )
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding),
            ) {
                // Read once so all four visibility checks and casts see the same state; for
                // example, a change from Load to Content starts the Load panel fading out while
                // the Content panel fades in.
                val contentDataUI = contentState.value
                AnimatedVisibilityFadeUI(
                    visible = contentDataUI is ReviewListState.Empty,
                ) {
                    // The last Empty state is kept, so the panel still has its content while it
                    // fades out once the state has moved on.
                    rememberLastNonNull(contentDataUI as? ReviewListState.Empty)?.let {
                        ReviewListContentEmptyComposable(
                            emptyDataUI = it,
                            refreshEvent = refreshEvent,
                        )
                    }
                }
                AnimatedVisibilityFadeUI(
                    visible = contentDataUI is ReviewListState.Error,
                ) {
                    // The ?.let skips drawing whenever no Error value is held.
                    rememberLastNonNull(contentDataUI as? ReviewListState.Error)?.let {
                        ReviewListContentErrorComposable(
                            errorDataUI = it,
                            refreshEvent = refreshEvent,
                        )
                    }
                }
                AnimatedVisibilityFadeUI(
                    visible = contentDataUI is ReviewListState.Load,
                ) {
                    // The Load panel gets no event lambdas, so it cannot trigger refresh or
                    // paging.
                    rememberLastNonNull(contentDataUI as? ReviewListState.Load)?.let {
                        ReviewListContentLoadComposable(
                            loadDataUI = it,
                        )
                    }
                }
                AnimatedVisibilityFadeUI(
                    visible = contentDataUI is ReviewListState.Content,
                ) {
                    rememberLastNonNull(contentDataUI as? ReviewListState.Content)?.let {
                        // The list has two separate events: pull-to-refresh reuses refreshEvent,
                        // while onLoadNext goes to requestEvent.
                        ReviewListContentListComposable(
                            contentDataUI = it,
                            onPullToRefresh = refreshEvent,
                            onLoadNext = requestEvent,
                        )
                    }
                }
            }
        },
        backgroundColor = BBSTheme.colors.backgroundColor
    )
}
