/*
 * Renders the community feed as a swipe-to-refresh lazy list shown only while the content's
 * visibility allows it, choosing a row composable by each item's runtime type. The caller owns the
 * loading state: refresh state comes from contentDataUI, list items from listDataUI, and user
 * actions go back out through the swipe, next, share, road and request callbacks. One
 * LazyListState is shared by the list and the bottom-reached check, so loading more follows the
 * real scroll position.
 */
package com.braredor.feature.community.list.content.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.dialog7.DialogAction
import app.community.divider.CommunityListItemDividerFullDataUI as CommunityListDividerFullItem
import app.community.item.CommunityDividerMarginData
import com.braredor.feature.community.list.item.error.ItemError
import com.braredor.feature.community.list.item.loading.ItemLoading
import com.braredor.feature.community.list.item.share.ItemShare
import com.braredor.feature.community.list.item.user.CommunityListItemUserComposable
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.feature.community.list.item.CommunityListItem
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.common.DividerFullUI
import com.braredor.ui.common.DividerMarginUI
import com.braredor.ui.common.onBottomReached
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import app.community.item2.CommunityListItemError
import community.CommunityListItemLoadDataUI
import feature.community.item.CommunityDataItem
import feature.share.CommunityShareItem
import content.ListDataUI

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CommunityListContentListComposable(
    contentDataUI: ListDataUI,
    listDataUI: List<CommunityListItem>,
    swipe: () -> Unit,
    next: () -> Unit,
    share: (DialogAction) -> Unit,
    road: (DialogAction) -> Unit,
    request: (ConfigEntry) -> Unit,
) {
    AnimatedVisibilityFadeUI(isVisible(contentDataUI.content.visibility)) {
        val listState = rememberLazyListState()
        // The same listState the LazyColumn scrolls is passed here with the threshold 1 and the
        // next callback, so this check and the list work from one scroll position.
        onBottomReached(listState, 1, next)

        // The state object is created once and kept across recompositions, while apply copies the
        // caller's isRefreshing on every recomposition; after onRefresh sets it to true early, the
        // next recomposition puts back whatever contentDataUI reports.
        val swipeRefreshState = remember {
            SwipeRefreshState(isRefreshing = contentDataUI.content.isRefreshing)
        }.apply {
            isRefreshing = contentDataUI.content.isRefreshing
        }

        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = {
                swipeRefreshState.isRefreshing = true
                swipe()
            },
        ) {
            LazyColumn(
                state = listState,
            ) {
                // Keys come from the items, so rows keep their identity when items are inserted or
                // removed; two items with the same key make LazyColumn throw at runtime.
                items(
                    count = listDataUI.size,
                    key = {
                        listDataUI[it].key
                    },
                ) { id ->
                    when (val item = listDataUI[id]) {
                        is CommunityDataItem -> {
                            CommunityListItemUserComposable(
                                modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                                communityListItemUserDataUI = item,
                                road = road,
                                request = request,
                            )
                        }

                        is CommunityShareItem -> {
                            ItemShare(
                                modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                                shareDataUI = item,
                                dialogActionEvent = share,
                            )
                        }

                        is CommunityListItemLoadDataUI -> {
                            ItemLoading(
                                modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                                itemDataUI = item,
                            )
                        }

                        is CommunityListItemError -> {
                            // The error row gets the same next callback as the bottom-reached
                            // check, so both paths call the caller's next.
                            ItemError(
                                modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                                itemDataUI = item,
                                next = next,
                            )
                        }

                        is CommunityListDividerFullItem -> {
                            DividerFullUI(modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null))
                        }

                        is CommunityDividerMarginData -> {
                            DividerMarginUI(modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null))
                        }
                    }
                }
            }
        }
    }
}
