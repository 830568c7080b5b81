/*
 * Renders the channel list sheet: it tints the status bar, shows a top bar driven by topbarState,
 * and swaps between four content views according to contentState. Each view sits in its own
 * fade-visibility wrapper. refreshEvent reaches the empty, error and list views, while
 * requestEvent and roadEvent reach only the list view.
 */
package com.braredor.feature.channel.list.bs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.channel.list.sheet.ListState
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.theme.BBSTheme
import com.braredor.util.isAppInDarkTheme
import app.dialog7.DialogAction
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.braredor.kmm.feature.channel.list.sheet.Topbar

@Composable
fun ChannelListBSScreen(topbarState: State<Topbar?>, contentState: State<ListState>, refreshEvent: () -> Unit, requestEvent: () -> Unit, roadEvent: (DialogAction) -> Unit) {

    // Theme values are read here during composition because the LaunchedEffect block is not
    // composable. With a Unit key the effect runs once per entry into composition, so a later
    // theme change does not re-tint the bar.
    val systemUiController = rememberSystemUiController()
    val statusBarColor = BBSTheme.colors.backgroundColor
    val isDarkMode = isAppInDarkTheme()

    // Tint the status bar once, with dark icons on a light theme
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(statusBarColor, darkIcons = !isDarkMode)
    }

    Scaffold(
        topBar = {
            ChannelListBSTopbarComposable(topbarState = topbarState) { }
        },
        backgroundColor = BBSTheme.colors.backgroundColor) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .padding(bottom = 56.dp)
                .background(BBSTheme.colors.backgroundColor)
        ) {
            // Reading the state once gives all four visibility checks the same snapshot, so at
            // most one wrapper is marked visible.
            val value = contentState.value
            AnimatedVisibilityFadeUI(value is ListState.Empty) {
                // The repeated type check smart-casts value so the matching composable receives
                // its typed state.
                if (value is ListState.Empty) {
                    ChannelListBSContentEmptyComposable(value, refreshEvent)
                }
            }
            AnimatedVisibilityFadeUI(value is ListState.Error) {
                if (value is ListState.Error) {
                    ChannelListBSContentErrorComposable(value, refreshEvent)
                }
            }
            AnimatedVisibilityFadeUI(value is ListState.Load) {
                if (value is ListState.Load) {
                    ChannelListBSContentLoadComposable(value)
                }
            }
            AnimatedVisibilityFadeUI(value is ListState.Content) {
                if (value is ListState.Content) {
                    // Only the list view gets the load-more and dialog-action callbacks in
                    // addition to refresh.
                    ChannelListBSContentListComposable(value, refreshEvent, requestEvent, roadEvent)
                }
            }
        }
    }
}
