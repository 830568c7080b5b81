/*
 * Arranges the screen as a Scaffold, with a themed background, a top bar that receives the finish
 * callback and a body that receives the route callback. Both state holders are passed on unread,
 * so only the children recompose when they change.
 */
package com.braredor.ui.corrupt

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.content.Content
import app.dialog7.DialogAction
import com.braredor.kmm.ui.TopBarDataUI
import com.braredor.ui.theme.BBSTheme

@Composable
fun ShowScreen(
    topbarState: MutableState<TopBarDataUI>,
    contentState: MutableState<Content>,
    finishEvent: () -> Unit,
    roadEvent: (DialogAction) -> Unit
) {
    Scaffold(
        topBar = {
            StuckCorruptTopBar(topbarState, finishEvent)
        },
        backgroundColor = BBSTheme.colors.background
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            ShowContent(contentState, roadEvent)
        }
    }
}
