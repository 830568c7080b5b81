/*
 * Draws the stuck-update top bar from TopbarData, with the title text in the theme's semibold body
 * style and the data's icon as the navigation icon, whose tap calls onClickFinish. One colors
 * object sets both the bar colors and the title text color.
 */
package com.braredor.ui.update

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter
import ui.screen.TopbarData

@Composable
fun StuckUpdateTopbarComposable(
    topbarState: State<TopbarData>,
    onClickFinish: () -> Unit,
) {
    val typography = BBSTheme.typography
    // Reading topbarState.value during composition means a new TopbarData redraws the bar.
    val topbarDataUI = topbarState.value
    val colors = BBSTopbarDefaults.onBackgroundTopbarColors()
    val painter = getPainter(
        icon = topbarDataUI.icon
    )
    BBSTopAppBar(
        title = {
            Text(
                text = topbarDataUI.titleText,
                style = typography.largeBodySemiBold,
                color = colors.contentColor()
            )
        },
        navigationIconPainter = painter,
        navigationIconEvent = onClickFinish,
        colors = colors
    )
}
