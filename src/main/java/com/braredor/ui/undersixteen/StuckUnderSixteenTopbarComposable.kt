/*
 * Builds the top app bar from the current Topbar value. The title is shown as semi-bold body text
 * in the bar's content color. The Topbar icon, resolved to a painter, becomes the navigation icon,
 * and tapping it calls onClickFinish.
 */
package com.braredor.ui.undersixteen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.content2.Topbar
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

@Composable
fun StuckUnderSixteenTopbarComposable(
    topbarState: State<Topbar>,
    onClickFinish: () -> Unit,
) {
    val typography = BBSTheme.typography
    // Reading value here ties this composable to the state, so a new Topbar causes the bar to
    // redraw.
    val topbarDataUI = topbarState.value
    val colors = BBSTopbarDefaults.onBackgroundTopbarColors()
    val icon = topbarDataUI.icon.getPainter()
    BBSTopAppBar(
        title = {
            Text(
                text = topbarDataUI.title,
                color = colors.contentColor(),
                style = typography.largeBodySemiBold,
            )
        },
        navigationIconPainter = icon,
        navigationIconEvent = onClickFinish,
        colors = colors,
    )
}
