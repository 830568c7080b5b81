/*
 * Renders the channel list as a pull-to-refresh LazyColumn built from a PageState.ListState:
 * swiping calls swipe, reaching the bottom calls next, and row events are forwarded to the
 * callbacks. One LazyListState is shared by bottom detection, the externally requested scroll and
 * the jump-to-top effect. Both scrolls run in keyed effects, so they fire only when their key
 * value changes.
 */
package com.braredor.feature.channel.list.pa

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialog7.DialogAction
import com.braredor.kmm.feature.channel.list.presentation.PageState
import com.braredor.feature.channel.list.item.ChannelListPAItemComposable
import com.braredor.ui.common.onBottomReached
import com.braredor.ui.theme.BBSTheme

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun ChannelListPAContentListComposable(
    contentDataUI: PageState.ListState,
    scrollToPositionState: State<Int?>,
    swipe: () -> Unit,
    next: () -> Unit,
    nextForSybebex: (Int) -> Unit,
    roadEvent: (DialogAction) -> Unit
) {
    val listState = rememberLazyListState()
    // The same list state drives paging here, so next is triggered by the scroll position,
    // separately from the rows that also receive next.
    onBottomReached(listState, 1, next)
    val listItems = contentDataUI.items
    // The refreshing flag comes from the page state, so the spinner stays until the state reports
    // the refresh has ended.
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = contentDataUI.listDataUI.isRefreshing,
            onRefresh = swipe
        )

    val scrollToPosition = scrollToPositionState.value
    // Keyed on the value, so asking for the same position twice in a row does not scroll again.
    LaunchedEffect(scrollToPosition) {
        if (scrollToPosition == null) return@LaunchedEffect
        listState.animateScrollToItem(scrollToPosition)
    }

    Box(Modifier.pullRefresh(pullRefreshState)) {
        // Back to the top whenever the first items of the list change
        val firstItemsKey = contentDataUI.items.take(2).joinToString { it.subtitle }
        // Keyed by the first two subtitles, e.g. "A, B"; prepending "Z" gives "Z, A" and scrolls
        // up. It also runs once on first composition.
        LaunchedEffect(firstItemsKey) {
            listState.animateScrollToItem(0)
        }

        LazyColumn(
            contentPadding = PaddingValues(bottom = 16.dp),
            state = listState
        ) {
            // Item text is the lazy key, and Compose rejects duplicate keys, so a repeated text also
            // takes its position; the keys also let animateItemPlacement follow rows.
            val keys = listItems.map { it.subtitle }
            // Subtitles ["A","B","A"] give keys "A", "B" and "A:2", because only the first
            // occurrence keeps the bare text.
            items(listItems.size, { keys[it].let { key -> if (keys.indexOf(key) == it) key else "$key:$it" } }) {
                ChannelListPAItemComposable(
                    modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                    itemDataUI = listItems[it],
                    nextEvent = next,
                    nextSybebexEvent = nextForSybebex,
                    roadEvent = roadEvent
                )
            }
        }
        // Declared after the LazyColumn in the Box, so it is drawn over the rows at the top.
        PullRefreshIndicator(
            modifier = Modifier.align(Alignment.TopCenter),
            refreshing = contentDataUI.listDataUI.isRefreshing,
            state = pullRefreshState,
            backgroundColor = BBSTheme.colors.surfaceColor,
            contentColor = BBSTheme.colors.primary,
        )
    }
}
