/*
 * Draws a top app bar from a Topbar held in State: its navigation icon comes from the topbar's
 * state and calls onClickFinish, and its title takes the bar's content color.
 */
package com.braredor.ui.upkeep

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter
import app.content3.Topbar

@Composable
internal fun StuckUpkeepTopbarComposable(
    topbarState: State<Topbar>,
    onClickFinish : () -> Unit,
) = Unit.let {
    val typography = BBSTheme.typography
    // Reading value here subscribes this composable, so it recomposes whenever the State gets a
    // new Topbar.
    val topbarData = topbarState.value
    val colors = BBSTopbarDefaults.onBackgroundTopbarColors()
    BBSTopAppBar(
        navigationIconPainter = topbarData.state.getPainter(),
        navigationIconEvent = onClickFinish,
        title = {
            Text(topbarData.title, color = colors.contentColor(), style = typography.largeBodySemiBold)
        },
        colors = colors,
    )
}
