/*
 * Builds the community list screen as a Scaffold with a search-capable top bar and a padded list
 * body. The top bar gets a remembered search-open flag and a setter for it, and the body can only
 * set that flag to true. The body also receives the raw road handler alongside a wrapped one. All
 * other state and events are passed through unchanged.
 */
package com.braredor.feature.community.list

import com.braredor.ui.theme.BBSTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.braredor.feature.community.list.content.showCommunityListContent
import com.braredor.feature.community.list.topbar.CommunityListTopbarComposable
import com.braredor.kmm.feature.community.list.topbar.CommunityListTopbarDataUI
import com.braredor.kmm.data.config.ConfigEntry
import app.dialog7.DialogAction

@Composable
fun CommunityListScreen(communityListTopbarState: State<*>, communityListContentState: State<*>,
                        communityListItemState: State<*>, refreshEvent: () -> Unit,
                        finishEvent: () -> Unit, requestEvent: () -> Unit,
                        searchTextEvent: (String) -> Unit, roadEvent: (DialogAction) -> Unit,
                        requestParamsEvent: (ConfigEntry) -> Unit) {
    val colors = BBSTheme.colors
    // Remembered across recompositions and starting false; it is lost when the screen leaves
    // composition.
    var isSearchOpen by remember { mutableStateOf(false) }
    val surfaceColor = colors.surfaceColor
    Scaffold(topBar = {
        @Suppress("UNCHECKED_CAST")
        CommunityListTopbarComposable(
            communityListTopbarState as State<CommunityListTopbarDataUI?>,
            finishEvent,
            roadEvent,
            searchTextEvent,
            { isSearchOpen = it },
            isSearchOpen
        )
    }, backgroundColor = surfaceColor, content = { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // The second argument after the two events wraps roadEvent to accept null, while
            // roadEvent itself is also passed for non-null-only use.
            showCommunityListContent(communityListContentState, communityListItemState, refreshEvent,
                requestEvent, { action: DialogAction? ->
                    // A missing road opens the search instead
                    if (action == null) {
                        // Flipping this recomposes the top bar with its search state open.
                        isSearchOpen = true
                    } else {
                        roadEvent(action)
                    }
                }, roadEvent, requestParamsEvent)
        }
    })
}
