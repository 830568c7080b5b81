/*
 * Renders the top app bar by taking the title text from the current TopbarData, mapping its state
 * to the navigation icon painter through getPainter, and sending icon clicks to onClickFinish,
 * with the title colored from the same topbar colors.
 */
package com.braredor.ui.ban

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter
import app.content.data.TopbarData

@Composable
fun StuckBanTopbarComposable(
    topbarState: State<TopbarData>,
    onClickFinish: () -> Unit
){
    val typography = BBSTheme.typography
    // Reading value here subscribes this composable to topbarState, so a new title or state
    // triggers recomposition.
    val topbarData = topbarState.value
    val colors = BBSTopbarDefaults.onBackgroundTopbarColors()
    val painter = getPainter(topbarData.state)

    BBSTopAppBar(
        title = {
            Text(
                text = topbarData.title,
                color = colors.contentColor(),
                style = typography.largeBodySemiBold
            )
        },
        navigationIconPainter = painter,
        navigationIconEvent = onClickFinish,
        colors = colors
    )
}
