/*
 * Shows the settings top app bar, taking its title and navigation icon from the observed Topbar
 * state. The navigation icon calls the finish callback, and the title fades to each new content
 * color instead of jumping to it.
 */
package com.braredor.ui.settings

import androidx.compose.animation.animateColorAsState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.braredor.kmm.feature.settings.Topbar
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.ContentColorScheme
import com.braredor.ui.theme.getPainter

@Composable
fun SettingsTopbarComposable(
    topbarState: State<Topbar>,
    colors: ContentColorScheme = BBSTheme.colors,
    onClickFinish: () -> Unit
) {
    val typography = BBSTheme.typography
    // Reading value here makes this composable recompose whenever the Topbar state changes.
    val topbar = topbarState.value
    val colorScheme = BBSTopbarDefaults.onSurfaceTopbarColors(colors)
    // When the scheme's content color changes between compositions, the title animates to the new
    // color rather than switching at once.
    val contentColorState = animateColorAsState(
        targetValue = colorScheme.contentColor(),
        label = "topbar_contentColor"
    )
    val onClickListener = onClickFinish
    BBSTopAppBar(
        title = {
            Text(
                text = topbar.title,
                color = contentColorState.value,
                style = typography.titleSemiBold
            )
        },
        navigationIconPainter = getPainter(topbar.icon),
        navigationIconEvent = onClickListener,
        colors = colorScheme
    )
}
