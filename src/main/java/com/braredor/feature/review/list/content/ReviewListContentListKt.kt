/*
 * Renders loaded review content as a scrollable list with pull-to-refresh and paging. The Content
 * state supplies both the rows and the isRefreshing flag. The list's scroll state is passed to
 * onBottomReached with onLoadNext, and a pull gesture calls onPullToRefresh. Each row is chosen by
 * item type, and a refresh indicator is drawn over the list.
 */
package com.braredor.feature.review.list.content

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import com.braredor.feature.review.list.item.ReviewListItemError
import com.braredor.feature.review.list.item.ReviewListItemLoad
import com.braredor.feature.review.list.item.ReviewListItemReview
import com.braredor.kmm.feature.review.list.ReviewListItem
import com.braredor.kmm.feature.review.list.ReviewListState
import com.braredor.ui.common.DividerFullUI
import com.braredor.ui.common.DividerMarginUI
import com.braredor.ui.common.onBottomReached
import com.braredor.ui.theme.BBSTheme

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun ReviewListContentListComposable(
    contentDataUI: ReviewListState.Content,
    onPullToRefresh: () -> Unit,
    onLoadNext: () -> Unit,
) {
    val colors = BBSTheme.colors
    // Remembered so the scroll position survives recomposition; the same state drives both paging
    // and the LazyColumn.
    val listState = rememberLazyListState()

    // Paging is tied to this list's own scroll state, so a different LazyListState here would stop
    // onLoadNext from firing for this list.
    listState.onBottomReached(1, onLoadNext)

    // The pull state and the indicator read the same flag, so the spinner stays shown until the
    // state reports refreshing as false, not just until the pull is released.
    val refresh = contentDataUI.listDataUI.isRefreshing
    val pullRefreshState = rememberPullRefreshState(refreshing = refresh, onRefresh = onPullToRefresh)
    // The pullRefresh modifier on the Box catches overscroll from the LazyColumn inside it, and
    // the indicator, as the later child, is drawn above the list.
    Box(Modifier.pullRefresh(pullRefreshState)) {
        LazyColumn(state = listState) {
            // Keys must be unique across every item type, or LazyColumn throws, so a repeated
            // subtitle also takes its position. Stable keys also let animateItemPlacement move
            // rows. The error row's retry reuses onLoadNext, and unknown item types render nothing.
            val keys = contentDataUI.items.map { it.subtitle }
            // Only later repeats of a subtitle get a suffix, for example subtitles A, B, A give
            // keys A, B and A:2, because indexOf returns the first match.
            itemsIndexed(
                items = contentDataUI.items,
                key = { index, _ -> keys[index].let { key -> if (keys.indexOf(key) == index) key else "$key:$index" } },
            ) { _, item ->
                when (item) {
                    is ReviewListItem.Review -> ReviewListItemReview(
                        modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                        reviewDataUI = item
                    )
                    is ReviewListItem.Load -> ReviewListItemLoad(
                        modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                        loadDataUI = item
                    )
                    is ReviewListItem.Error -> ReviewListItemError(
                        modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                        errorDataUI = item,
                        onClick = onLoadNext
                    )
                    is ReviewListItem.DividerFull -> DividerFullUI(Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null))
                    is ReviewListItem.DividerMargin -> DividerMarginUI(Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null))
                    else -> Unit
                }
            }
        }

        // Pinned to the top centre and coloured from the theme so it matches the surface behind
        // the list.
        PullRefreshIndicator(
            refreshing = refresh,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = colors.surfaceColor,
            contentColor = colors.activeColor,
        )
    }
}
