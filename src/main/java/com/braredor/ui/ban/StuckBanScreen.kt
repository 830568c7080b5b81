/*
 * Builds a Scaffold-based screen: the top bar gets the topbar state and the finish callback, and
 * the body gets the content state and the road callback. Both states are passed down as State
 * objects, so each child composable reads them and recomposes on its own.
 */
package com.braredor.ui.ban

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.braredor.ui.theme.BBSTheme
import app.dialog7.DialogAction
import app.content.data.ContentData
import app.content.data.TopbarData

@Composable
fun StuckBanScreen(
    topbarState: State<TopbarData>,
    contentState: State<ContentData>,
    finishEvent: () -> Unit,
    roadEvent: (DialogAction?) -> Unit
){
    Scaffold(
        backgroundColor = BBSTheme.colors.background,
        topBar = {
            StuckBanTopbarComposable(
                topbarState = topbarState,
                onClickFinish = finishEvent
            )
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
            ){
                // The surrounding Box applies the Scaffold's innerPadding, so this content is laid
                // out below the top bar instead of under it.
                StuckBanContentComposable(
                    contentState = contentState,
                    onClickRoad = roadEvent
                )
            }
        }
    )
}
