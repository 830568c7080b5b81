/*
 * Renders the community list screen's content from two observed states. When the content state
 * holds a value, it composes the empty, error, loading and list sections in that order, and each
 * section gets its own part of that value. The refresh callback goes to the empty section, the
 * error section and the list's swipe. The next, share, road and request callbacks go only to the
 * list. A second entry point takes untyped states and casts them before calling this one.
 */
package com.braredor.feature.community.list.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.dialog7.DialogAction as CommunityItem
import com.braredor.feature.community.list.content.empty.CommunityListContentEmptyComposable
import com.braredor.feature.community.list.content.error.CommunityListContentErrorComposable
import com.braredor.feature.community.list.content.list.CommunityListContentListComposable
import com.braredor.feature.community.list.content.load.Content
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.feature.community.list.content.CommunityListContentDataUI
import com.braredor.kmm.feature.community.list.item.CommunityListItem

/**
 * Both states are read during composition, so a change to either value recomposes this function.
 */
@Composable
fun CommunityListContentComposable(
    communityListContentState: State<CommunityListContentDataUI?>,
    communityListItemState: State<List<Any>?>,
    refreshEvent: () -> Unit,
    nextEvent: () -> Unit,
    shareEvent: (CommunityItem) -> Unit,
    roadEvent: (CommunityItem) -> Unit,
    requestEvent: (ConfigEntry) -> Unit,
) {
    when (val dataUI = communityListContentState.value) {
        // With no content value yet, nothing is composed at all, not even the loading section.
        null -> return
        else -> {
            CommunityListContentEmptyComposable(
                emptyDataUI = dataUI.emptyDataUI,
                refreshEvent = refreshEvent
            )
            CommunityListContentErrorComposable(errorDataUI = dataUI.errorDataUI, click = refreshEvent)
            Content(loadingDataUI = dataUI.loadDataUI)
            // Entries of the item state that are not CommunityListItem are dropped, so [item, "x",
            // item] passes two items, and a null item state passes an empty list.
            CommunityListContentListComposable(
                contentDataUI = dataUI.listDataUI,
                listDataUI = communityListItemState.value?.filterIsInstance<CommunityListItem>() ?: emptyList(),
                swipe = refreshEvent,
                next = nextEvent,
                share = shareEvent,
                road = roadEvent,
                request = requestEvent
            )
        }
    }
}

/** The content in the call form of the community list screen, whose states are untyped. */
@Suppress("UNCHECKED_CAST")
@Composable
fun showCommunityListContent(
    communityListContentState: State<*>,
    communityListItemState: State<*>,
    refreshEvent: () -> Unit,
    nextEvent: () -> Unit,
    shareEvent: (CommunityItem?) -> Unit,
    roadEvent: (CommunityItem) -> Unit,
    requestEvent: (ConfigEntry) -> Unit,
) = CommunityListContentComposable(
    communityListContentState as State<CommunityListContentDataUI?>,
    communityListItemState as State<List<Any>?>,
    refreshEvent,
    nextEvent,
    shareEvent,
    roadEvent,
    requestEvent
)
