/*
 * Lays out a screen as a Scaffold in the theme's background color. The top bar reads topbarState
 * and the body reads contentState, and both callbacks are passed through unchanged.
 */
package com.braredor.ui.undersixteen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.content2.Content
import app.content2.Topbar
import app.dialog7.DialogAction
import com.braredor.ui.theme.BBSTheme

@Composable
fun StuckUnderSixteenScreen(
    topbarState: State<Topbar>,
    contentState: State<Content>,
    finishEvent: () -> Unit,
    roadEvent: (DialogAction) -> Unit,
) {
    Scaffold(
        topBar = {
            StuckUnderSixteenTopbarComposable(
                topbarState = topbarState,
                onClickFinish = finishEvent,
            )
        },
        backgroundColor = BBSTheme.colors.backgroundColor,
        content = { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                // The Box applies the Scaffold's innerPadding so the content starts below the top
                // bar rather than under it.
                StuckUnderSixteenContent(
                    contentState = contentState,
                    onClickRoad = roadEvent,
                )
            }
        },
    )
}
