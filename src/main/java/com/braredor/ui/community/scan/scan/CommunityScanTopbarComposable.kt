/*
 * Draws the scan screen's top bar from a Topbar descriptor held in Compose State, with the title
 * text and a navigation icon that calls onClickFinish when tapped.
 */
package com.braredor.ui.community.scan.scan

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

@Composable
fun CommunityScanTopbarComposable(
    topbarState: State<Topbar>, 
    onClickFinish: () -> Unit
) {
    val typography = BBSTheme.typography
    // Reading value here subscribes this composable to the state, so assigning a new Topbar
    // recomposes the bar.
    val topbarDescriptor = topbarState.value
    val colors = BBSTopbarDefaults.onBackgroundTopbarColors()

    BBSTopAppBar(
        title = {
            Text(
                text = topbarDescriptor.titleText,
                color = colors.contentColor(),
                style = typography.largeBodySemiBold,
            )
        },
        navigationIconPainter = topbarDescriptor.icon.getPainter(),
        colors = colors,
        navigationIconEvent = onClickFinish,
    )
}
