/*
 * Renders the content state of the channel list sheet as a scrollable, pull-to-refresh list. The
 * list state is shared by paging, the scroll-to-top effect and the LazyColumn. The pull-refresh
 * state links isRefreshing and swipe to both the gesture modifier and the indicator. Each row gets
 * roadEvent and next.
 */
package com.braredor.feature.channel.list.bs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.dialog7.DialogAction

import com.braredor.kmm.feature.channel.list.sheet.ListState
import com.braredor.ui.common.onBottomReached
import com.braredor.ui.theme.BBSTheme

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun ChannelListBSContentListComposable(
    contentDataUI: ListState.Content,
    swipe: () -> Unit,
    next: () -> Unit,
    roadEvent: (DialogAction) -> Unit,
) {
    val listState: LazyListState = rememberLazyListState()
    // Paging is driven from the scroll position: next goes to onBottomReached with a buffer of 1.
    listState.onBottomReached(buffer = 1, action = next)

    val pullRefreshState = rememberPullRefreshState(
        contentDataUI.listDataUI.isRefreshing,
        swipe
    )

    Box(
        modifier = Modifier.pullRefresh(pullRefreshState),
    ) {

        // Scroll back to the top whenever the first items change
        contentDataUI.items.take(2).joinToString { it.subtitle }.let {
            // The effect restarts only when the joined subtitles of the first two items change,
            // for example "a, b" becoming "c, b". Changes further down the list do not scroll back
            // to the top.
            LaunchedEffect(it) {
                listState.animateScrollToItem(0)
            }
        }

        LazyColumn(state = listState) {
            // Subtitles serve as row keys, so they must be unique because LazyColumn rejects
            // duplicate keys. Null fade specs keep only the placement animation.
            items(contentDataUI.items, key = { it.subtitle }) {
                ChannelListBSItemComposable(
                    modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                    item = it,
                    roadEvent = roadEvent,
                    next = next
                )
            }
        }

        // The indicator is declared after the list inside the Box, so it draws over the list at
        // the top centre.
        PullRefreshIndicator(
            contentDataUI.listDataUI.isRefreshing,
            pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = BBSTheme.colors.surfaceColor,
            contentColor = BBSTheme.colors.primary
        )
    }
}
