/*
 * Draws the permission notification top bar from the current TopbarData: its icon becomes the
 * navigation icon, its text becomes the title, and a tap on the navigation icon calls finishEvent.
 */
package com.braredor.ui.permission

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.TextStyles
import com.braredor.ui.theme.getPainter

@Composable
fun PermissionNotificationTopbarComposable(
    topbarState: State<TopbarData>,
    finishEvent: () -> Unit
) {
    // Reading the state's value here subscribes this composable to it, so a new TopbarData redraws
    // the bar with the new icon and text.
    val data = topbarState.value
    // One colors object styles both the bar and the title text, so the text takes the bar's
    // content color.
    val colors = BBSTopbarDefaults.onSurfaceTopbarColors()
    BBSTopAppBar(
        navigationIconPainter = getPainter(data.icon),
        title = {
            Text(
                text = data.text,
                color = colors.contentColor(),
                style = TextStyles.subtitleMedium
            )
        },
        navigationIconEvent = finishEvent,
        colors = colors
    )
}
