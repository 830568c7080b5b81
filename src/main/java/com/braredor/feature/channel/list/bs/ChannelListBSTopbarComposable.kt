package com.braredor.feature.channel.list.bs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.kmm.feature.channel.list.sheet.Topbar
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.TextStyles.subtitleMedium
import com.braredor.ui.theme.getPainter

/**
 * The babysitter chat list bar, drawn like the parent one: nothing until the state holds a bar.
 */
@Composable
fun ChannelListBSTopbarComposable(
    topbarState: State<Topbar?>,
    finishEvent: () -> Unit
) {
    val top = topbarState.value ?: return
    val colors = BBSTopbarDefaults.onSurfaceTopbarColors()
    BBSTopAppBar(
        title = {
            Text(
                text = top.title,
                color = colors.contentColor(),
                style = subtitleMedium
            )
        },
        navigationIconPainter = top.state.getPainter(),
        navigationIconEvent = finishEvent,
        colors = colors
    )
}
