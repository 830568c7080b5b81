/*
 * Lays out the stuck-update screen as a Scaffold: the top bar gets the topbar state and the finish
 * callback, and the body gets the content state and the road callback.
 */
package com.braredor.ui.update

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.dialog7.DialogAction
import com.braredor.ui.theme.BBSTheme
import ui.screen.ContentData
import ui.screen.TopbarData

@Composable
fun StuckUpdateScreen(
    topbarState: State<TopbarData>,
    contentState: State<ContentData>,
    finishEvent: () -> Unit,
    roadEvent: (DialogAction) -> Unit,
) {
    Scaffold(
        topBar = { StuckUpdateTopbarComposable(topbarState, finishEvent) },
        backgroundColor = BBSTheme.colors.background
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // The Box applies the Scaffold's inner padding so that the content starts below the
            // top bar.
            StuckUpdateContentComposable(contentState, roadEvent)
        }
    }
}
