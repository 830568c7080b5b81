package com.braredor.ui.corrupt

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.braredor.kmm.ui.TopBarDataUI
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

/**
 * The corrupt-install screen's top bar: its title, and the leading icon that closes the screen.
 */
@Composable
fun StuckCorruptTopBar(
    topbarState: MutableState<TopBarDataUI>,
    finishEvent: () -> Unit
) {
    val topbar = topbarState.value
    val colorScheme = BBSTopbarDefaults.onSurfaceTopbarColors(BBSTheme.colors)
    BBSTopAppBar(
        title = {
            Text(
                text = topbar.title,
                color = colorScheme.contentColor(),
                style = BBSTheme.typography.titleSemiBold
            )
        },
        navigationIconPainter = getPainter(topbar.state),
        navigationIconEvent = finishEvent,
        colors = colorScheme
    )
}
