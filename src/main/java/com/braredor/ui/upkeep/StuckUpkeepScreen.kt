/*
 * Lays out the upkeep screen in a Scaffold on the theme's background color. The top bar gets the
 * banner state and the finish callback, and the body gets the content state and the road callback.
 */
package com.braredor.ui.upkeep

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.content3.Content
import app.content3.Topbar
import app.dialog7.DialogAction
import com.braredor.ui.theme.BBSTheme

@Composable
fun StuckUpkeepScreen(
    topbarState: State<Topbar>,
    contentState: State<Content>,
    finishEvent: () -> Unit,
    roadEvent: (DialogAction?) -> Unit
) {
    Scaffold(
        topBar = {
            StuckUpkeepTopbarComposable(
                topbarState = topbarState,
                onClickFinish = finishEvent
            )
        },
        backgroundColor = BBSTheme.colors.backgroundColor
    ) {
        // Applies the Scaffold's inner padding so the content is not drawn under the top bar.
        Box(modifier = Modifier.padding(it)) {
            StuckUpkeepContentComposable(
                contentState = contentState,
                onClickRoad = roadEvent
            )
        }
    }
}
