package com.braredor.feature.channel.list.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialog7.DialogAction
import com.braredor.feature.channel.list.pa.ChannelListPAContentListComposable
import com.braredor.feature.channel.list.pa.ChannelListPAContentLoadComposable
import com.braredor.kmm.feature.channel.list.presentation.PageState
import com.braredor.kmm.feature.channel.list.presentation.Topbar
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.theme.BBSTheme

/**
 * The parent chat tab: its bar over the content state, one of empty, error, load or the list of
 * sybebex cards. [selectedAcquired] asks for the next page, [onRetyToLoad] reloads from the
 * first one, and [onAddListener] asks for more conversations of one sybebex.
 */
@Composable
fun ChannelListPAScreen(
    topbarFlow: State<Topbar?>,
    pageContent: State<PageState?>,
    scrollState: State<Int?>,
    selectedAcquired: () -> Unit,
    onRetyToLoad: () -> Unit,
    onAddListener: (Int) -> Unit,
    roadEvent: (DialogAction) -> Unit,
) {
    Scaffold(
        topBar = { ChannelListPATopbarComposable(topbarFlow) { } },
        backgroundColor = BBSTheme.colors.backgroundColor
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .padding(bottom = 56.dp)
                .background(BBSTheme.colors.backgroundColor)
        ) {
            // Read once, so the four branches test the same value and at most one shows.
            val value = pageContent.value
            AnimatedVisibilityFadeUI(value is PageState.EmptyState) {
                if (value is PageState.EmptyState) ChannelListPAContentEmptyComposable(value, roadEvent)
            }
            AnimatedVisibilityFadeUI(value is PageState.ErrorState) {
                if (value is PageState.ErrorState) ChannelListPAContentErrorComposable(value, onRetyToLoad)
            }
            AnimatedVisibilityFadeUI(value is PageState.LoadState) {
                if (value is PageState.LoadState) ChannelListPAContentLoadComposable(value)
            }
            AnimatedVisibilityFadeUI(value is PageState.ListState) {
                if (value is PageState.ListState) {
                    ChannelListPAContentListComposable(value, scrollState, onRetyToLoad, selectedAcquired, onAddListener, roadEvent)
                }
            }
        }
    }
}
